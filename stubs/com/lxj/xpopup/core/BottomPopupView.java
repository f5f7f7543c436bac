// Stand-in for XPopup 2.x (com.lxj.xpopup), written for this app: only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lxj.xpopup.animator.PopupAnimator;

/** A popup whose content spans the bottom of the screen and slides up from it. */
public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    @Override
    protected void place(ViewGroup host, LayoutParams layer, LayoutParams content) {
        content.width = LayoutParams.MATCH_PARENT;
        content.gravity = Gravity.BOTTOM;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new PopupAnimator(slide(1f, 0f), slide(0f, 1f));
    }

    /** A vertical slide, in heights of the content. */
    private static Animation slide(float from, float to) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to);
        slide.setDuration(250);
        return slide;
    }
}
