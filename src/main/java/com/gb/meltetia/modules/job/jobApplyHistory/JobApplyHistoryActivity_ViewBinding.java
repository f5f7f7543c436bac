/*
 * Fills the activity's tab layout and pager fields with views looked up by id and clears them on
 * unbind. The pager id comes from the common library's resources and the tab id from the app's.
 */
package com.gb.meltetia.modules.job.jobApplyHistory;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.gb.meltetia.R;

public class JobApplyHistoryActivity_ViewBinding implements Unbinder {
  private JobApplyHistoryActivity target;

  public JobApplyHistoryActivity_ViewBinding(JobApplyHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobApplyHistoryActivity_ViewBinding(JobApplyHistoryActivity target, View source) {
    this.target = target;

    // Either lookup throws if the view is missing or has another type.
    target.stlTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_tab, "field 'stlTabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.meltetia.commonlibrary.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    JobApplyHistoryActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlTabLayout = null;
    target.viewPager = null;
  }
}
