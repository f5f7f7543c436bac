/*
 * Scales ViewPager pages so the centred page is full size and its neighbours shrink linearly down
 * to 0.9.
 */
package com.meltetia.commonlibrary.util;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AlbumPageTransformer implements ViewPager.PageTransformer {

  private final float MIN_SCALE = 0.9f;

  @Override public void transformPage(View page, float position) {
    if (position < -1 || position > 1) {
      page.setScaleX(MIN_SCALE);
      page.setScaleY(MIN_SCALE);
    } else {
      // For example, position 0.5 gives 1 - 0.5 × 0.1 = 0.95, and position ±1 gives exactly
      // MIN_SCALE.
      float scaleFactor = 1 - Math.abs(position) * ( 1 - MIN_SCALE );
      page.setScaleX(scaleFactor);
      page.setScaleY(scaleFactor);
    }
  }
}
