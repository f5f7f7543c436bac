/*
 * Connects the fragment's eight view fields to views found by id under the given root, and clears
 * them again on unbind. The constructor must run after the layout is inflated, and unbind may be
 * called only once.
 */
package com.gb.meltetia.main.home.jobMatching.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.gb.meltetia.main.home.jobMatching.JobMatchingMatchedInfoView;
import com.gb.meltetia.main.home.jobMatching.JobMatchingServerInfoView;

public class JobMatchingDetailFragment_ViewBinding implements Unbinder {
  private JobMatchingDetailFragment target;

  public JobMatchingDetailFragment_ViewBinding(JobMatchingDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so a
    // layout change that drops one of these ids fails at bind time.
    target.tv_intention_region = Utils.findRequiredViewAsType(source, R.id.tv_intention_region, "field 'tv_intention_region'", TextView.class);
    target.tv_intention_position = Utils.findRequiredViewAsType(source, R.id.tv_intention_position, "field 'tv_intention_position'", TextView.class);
    target.tv_intention_salary = Utils.findRequiredViewAsType(source, R.id.tv_intention_salary, "field 'tv_intention_salary'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    // Looks the id up in the common library's resources, matching the field's annotation.
    target.tv_time = Utils.findRequiredViewAsType(source, com.meltetia.commonlibrary.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.jobMatchingServerInfoView = Utils.findRequiredViewAsType(source, R.id.jobMatchingServerView, "field 'jobMatchingServerInfoView'", JobMatchingServerInfoView.class);
    target.jobMatchingMatchedInfoView = Utils.findRequiredViewAsType(source, R.id.jobMatchingMatchedInfoView, "field 'jobMatchingMatchedInfoView'", JobMatchingMatchedInfoView.class);
    target.jobMatchingBottomBar = Utils.findRequiredViewAsType(source, R.id.jobMatchingBottomBar, "field 'jobMatchingBottomBar'", JobMatchingBottomBar.class);
  }

  @Override
  public void unbind() {
    JobMatchingDetailFragment target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views after they are released.
    target.tv_intention_region = null;
    target.tv_intention_position = null;
    target.tv_intention_salary = null;
    target.tv_gender = null;
    target.tv_time = null;
    target.jobMatchingServerInfoView = null;
    target.jobMatchingMatchedInfoView = null;
    target.jobMatchingBottomBar = null;
  }
}
