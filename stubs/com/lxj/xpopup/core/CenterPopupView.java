// Stand-in for XPopup 2.x (com.lxj.xpopup), written for this app: only the members the app calls.
package com.lxj.xpopup.core;

import android.content.Context;

/** A popup whose content sits in the middle of the screen, at most 80% of its width. */
public class CenterPopupView extends BasePopupView {

    public CenterPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }
}
