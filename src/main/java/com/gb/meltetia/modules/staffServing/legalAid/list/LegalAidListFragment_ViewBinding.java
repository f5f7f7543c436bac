/*
 * Connects the apply button in the list layout to click2ApplyLegalAid, and removes that listener
 * on unbind.
 */
package com.gb.meltetia.modules.staffServing.legalAid.list;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class LegalAidListFragment_ViewBinding implements Unbinder {
  private LegalAidListFragment target;

  /**
   * Keeps the button so unbind can detach the listener it set.
   */
  private View view2131297686;

  public LegalAidListFragment_ViewBinding(final LegalAidListFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'click2ApplyLegalAid'");
    view2131297686 = view;
    // The debouncing listener filters out rapid repeat taps, so the apply screen is not opened
    // twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2ApplyLegalAid(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131297686.setOnClickListener(null);
    view2131297686 = null;
  }
}
