// Stand-in for XPopup 2.x (com.lxj.xpopup), written for this app: only the members the app calls.
package com.lxj.xpopup.enums;

/**
 * Named popup animations. The app passes only null (keep the popup's own animation), so this
 * stand-in names none.
 */
public enum PopupAnimation {
}
