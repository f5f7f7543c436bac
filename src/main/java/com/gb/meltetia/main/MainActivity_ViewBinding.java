/*
 * Wires the two MainActivity view fields to views found in a source view, and clears them again on
 * unbind.
 */
package com.gb.meltetia.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.meltetia.widget.navigation.NavigationBar;
import com.meltetia.commonlibrary.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without a given source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or the view has a different type,
    // so layout changes surface at bind time.
    target.viewPager = Utils.findRequiredViewAsType(source, com.meltetia.commonlibrary.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.navigation, "field 'navigationBar'", NavigationBar.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.navigationBar = null;
  }
}
