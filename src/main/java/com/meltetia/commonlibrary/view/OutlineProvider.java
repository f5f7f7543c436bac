package com.meltetia.commonlibrary.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.blankj.utilcode.util.SizeUtils;

/**
 * The app's card outline: the view's bounds with 8 dp rounded corners. With
 * setClipToOutline(true) the view's content is clipped to it, and an elevation casts its shadow.
 * One instance may be shared by many views.
 */
public class OutlineProvider extends ViewOutlineProvider {

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), SizeUtils.dp2px(8));
    }
}
