/*
 * Fills the activity's title bar and pager fields with views looked up by id, and clears them
 * again on unbind.
 */
package com.gb.meltetia.modules.imageViewer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.HackyViewPager;
import com.meltetia.commonlibrary.view.TitleBar;

public class ImageViewerActivity_ViewBinding implements Unbinder {
  private ImageViewerActivity target;

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target) {
    // Without an explicit root view, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ImageViewerActivity_ViewBinding(ImageViewerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout lacking either view fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.hackyViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'hackyViewPager'", HackyViewPager.class);
  }

  @Override
  public void unbind() {
    ImageViewerActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.hackyViewPager = null;
  }
}
