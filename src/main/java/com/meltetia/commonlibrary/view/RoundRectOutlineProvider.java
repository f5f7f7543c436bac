package com.meltetia.commonlibrary.view;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline of the view's bounds with corners of the given radius in px, and the given alpha
 * (0 to 1) for the shadow an elevation casts from it.
 */
public class RoundRectOutlineProvider extends ViewOutlineProvider {

    private final float mRadius;
    private final float mAlpha;

    public RoundRectOutlineProvider(float radius, float alpha) {
        mRadius = radius;
        mAlpha = alpha;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mRadius);
        outline.setAlpha(mAlpha);
    }
}
