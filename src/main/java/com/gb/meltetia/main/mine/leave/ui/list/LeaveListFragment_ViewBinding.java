/*
 * Binds the fragment's titleBar field to the R.id.titleBar view inside the given root, and clears
 * it again on unbind. unbind nulls its own target first, so a second call throws
 * IllegalStateException.
 */
package com.gb.meltetia.main.mine.leave.ui.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.TitleBar;

public class LeaveListFragment_ViewBinding implements Unbinder {
  private LeaveListFragment target;

  public LeaveListFragment_ViewBinding(LeaveListFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if the view found there is not a TitleBar.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    LeaveListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}
