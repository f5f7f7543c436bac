/*
 * Wires LegalAidDetailFragment's five view fields to views found in the inflated layout, and
 * clears them again on unbind. The constructor must run after the layout exists, and unbind may be
 * called only once.
 */
package com.gb.meltetia.modules.staffServing.legalAid.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.InfoInputView;

public class LegalAidDetailFragment_ViewBinding implements Unbinder {
  private LegalAidDetailFragment target;

  public LegalAidDetailFragment_ViewBinding(LegalAidDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails immediately if the id is missing from the layout or the view has the wrong
    // type. The quoted field description appears in that error.
    target.iivStatus = Utils.findRequiredViewAsType(source, R.id.iiv_status, "field 'iivStatus'", InfoInputView.class);
    target.iiv_application_project = Utils.findRequiredViewAsType(source, R.id.iiv_application_project, "field 'iiv_application_project'", InfoInputView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
  }

  @Override
  public void unbind() {
    LegalAidDetailFragment target = this.target;
    // The target is cleared before the fields, so a second unbind call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iivStatus = null;
    target.iiv_application_project = null;
    target.tvReason = null;
    target.ll_result = null;
    target.tv_result = null;
  }
}
