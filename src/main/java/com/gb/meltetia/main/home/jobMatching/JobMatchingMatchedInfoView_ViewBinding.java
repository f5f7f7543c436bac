/*
 * ButterKnife binding for JobMatchingMatchedInfoView. The constructor looks up each annotated view
 * by id in the source view, assigns it to the matching field on the target, and wires the three
 * action views to the target's click methods. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.gb.meltetia.main.home.jobMatching;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class JobMatchingMatchedInfoView_ViewBinding implements Unbinder {
  private JobMatchingMatchedInfoView target;

  private View rematchView;
  private View contactServiceProviderView;
  private View agreeView;

  public JobMatchingMatchedInfoView_ViewBinding(JobMatchingMatchedInfoView target) {
    // The one-argument form searches the target itself, which fits a custom view whose children
    // were inflated into it.
    this(target, target);
  }

  public JobMatchingMatchedInfoView_ViewBinding(final JobMatchingMatchedInfoView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. The layout must therefore contain every id listed here, including tv_tip
    // from the common library's R.
    target.ll_matching_info_root = Utils.findRequiredViewAsType(source, R.id.ll_matching_info_root, "field 'll_matching_info_root'", LinearLayout.class);
    target.ll_match_info_title = Utils.findRequiredViewAsType(source, R.id.ll_match_info_title, "field 'll_match_info_title'", LinearLayout.class);
    target.tv_enterprise_name = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_name, "field 'tv_enterprise_name'", TextView.class);
    target.tv_enterprise_address = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_address, "field 'tv_enterprise_address'", TextView.class);
    target.tv_enterprise_position = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_position, "field 'tv_enterprise_position'", TextView.class);
    target.tv_enterprise_salary = Utils.findRequiredViewAsType(source, R.id.tv_enterprise_salary, "field 'tv_enterprise_salary'", TextView.class);
    target.iv_job_pass = Utils.findRequiredViewAsType(source, R.id.iv_job_pass, "field 'iv_job_pass'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, com.meltetia.commonlibrary.R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rl_operation, "field 'rlOperation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_rematch, "method 'click2Rematch'");
    // The click views are kept so unbind can remove their listeners.
    rematchView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a fast double tap calls the
    // handler once instead of opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2Rematch(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_service_provider, "method 'click2ContactServiceProvider'");
    contactServiceProviderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2ContactServiceProvider(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "method 'click2AgreeEntryJob'");
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2AgreeEntryJob(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JobMatchingMatchedInfoView target = this.target;
    // Clearing target marks the binding as used, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_matching_info_root = null;
    target.ll_match_info_title = null;
    target.tv_enterprise_name = null;
    target.tv_enterprise_address = null;
    target.tv_enterprise_position = null;
    target.tv_enterprise_salary = null;
    target.iv_job_pass = null;
    target.tv_tip = null;
    target.rlOperation = null;

    // The listeners are removed so the click views no longer call into the target after unbinding.
    rematchView.setOnClickListener(null);
    rematchView = null;
    contactServiceProviderView.setOnClickListener(null);
    contactServiceProviderView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
