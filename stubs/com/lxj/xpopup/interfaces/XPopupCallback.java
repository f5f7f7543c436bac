// Stand-in for XPopup 2.x (com.lxj.xpopup), written for this app: only the members the app calls.
package com.lxj.xpopup.interfaces;

/** Told when a popup has been shown and when it has been dismissed. */
public interface XPopupCallback {
    void onShow();

    void onDismiss();
}
