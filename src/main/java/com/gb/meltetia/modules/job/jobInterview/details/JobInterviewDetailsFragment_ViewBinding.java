/*
 * Connects JobInterviewDetailsFragment's annotated fields to views inside a given root view and
 * routes taps on tv_contact to click2Contact. The constructor looks up each view by id through
 * Utils.findRequiredView or findRequiredViewAsType. unbind reverses this by clearing the fields
 * and the click listener, and it can run only once per binding.
 */
package com.gb.meltetia.modules.job.jobInterview.details;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.TitleBar;

public class JobInterviewDetailsFragment_ViewBinding implements Unbinder {
  private JobInterviewDetailsFragment target;

  private View tvContact;

  public JobInterviewDetailsFragment_ViewBinding(final JobInterviewDetailsFragment target,
      View source) {
    this.target = target;

    View view;
    // titleBar is looked up through the imported common-library R class. The other ids use the
    // app's R class by full name.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tv_job_name = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_job_name, "field 'tv_job_name'", TextView.class);
    target.tv_salary = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_salary, "field 'tv_salary'", TextView.class);
    target.iiv_enterprise_name = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_enterprise_name, "field 'iiv_enterprise_name'", InfoInputView.class);
    target.iiv_offline_service_provider = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_offline_service_provider, "field 'iiv_offline_service_provider'", InfoInputView.class);
    target.iiv_contact = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_contact, "field 'iiv_contact'", InfoInputView.class);
    target.iiv_date = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_date, "field 'iiv_date'", InfoInputView.class);
    target.iiv_location = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_location, "field 'iiv_location'", InfoInputView.class);
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_contact, "method 'click2Contact'");
    // The contact view is kept so that unbind can detach its listener.
    tvContact = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2Contact(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JobInterviewDetailsFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeat call fails the check above.
    this.target = null;

    target.titleBar = null;
    target.tv_job_name = null;
    target.tv_salary = null;
    target.iiv_enterprise_name = null;
    target.iiv_offline_service_provider = null;
    target.iiv_contact = null;
    target.iiv_date = null;
    target.iiv_location = null;

    // Detaching the listener removes its reference to target from the view.
    tvContact.setOnClickListener(null);
    tvContact = null;
  }
}
