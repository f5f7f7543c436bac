// Stand-in for XPopup 2.x (com.lxj.xpopup), written for this app: only the members the app calls.
package com.lxj.xpopup.animator;

import android.view.View;
import android.view.animation.Animation;

/** The animations a popup's content runs when it shows and when it is dismissed. */
public class PopupAnimator {
    private final Animation showAnimation;
    private final Animation dismissAnimation;

    public PopupAnimator(Animation showAnimation, Animation dismissAnimation) {
        this.showAnimation = showAnimation;
        this.dismissAnimation = dismissAnimation;
    }

    /** Starts the show animation on target and returns its length in ms. */
    public long animateShow(View target) {
        if (showAnimation == null) return 0;
        target.startAnimation(showAnimation);
        return showAnimation.getDuration();
    }

    /** Starts the dismiss animation on target (it stays at its end) and returns its length in ms. */
    public long animateDismiss(View target) {
        if (dismissAnimation == null) return 0;
        dismissAnimation.setFillAfter(true);
        target.startAnimation(dismissAnimation);
        return dismissAnimation.getDuration();
    }
}
