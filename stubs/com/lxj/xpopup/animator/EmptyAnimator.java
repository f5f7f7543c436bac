// Stand-in for XPopup 2.x (com.lxj.xpopup), written for this app: only the members the app calls.
package com.lxj.xpopup.animator;

/** No animation: the popup appears and goes at once. */
public class EmptyAnimator extends PopupAnimator {
    public EmptyAnimator() {
        super(null, null);
    }
}
