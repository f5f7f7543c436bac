/*
 * Butter Knife binding for the cancel screen. The constructor looks up the three fields and the
 * confirm button from the source view, failing if any required view is absent, and routes
 * debounced clicks to click2Confirm. unbind reverses this and may run only once.
 */
package com.gb.meltetia.main.home.jobMatching.detail.jobMatchingCancel;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.InfoInputView;

public class JobMatchingCancelFragment_ViewBinding implements Unbinder {
  private JobMatchingCancelFragment target;

  /**
   * Keeps the confirm button so that unbind can remove its click listener.
   */
  private View view2131297725;

  public JobMatchingCancelFragment_ViewBinding(final JobMatchingCancelFragment target,
      View source) {
    this.target = target;

    View view;
    target.iivReason = Utils.findRequiredViewAsType(source, R.id.iiv_reason, "field 'iivReason'", InfoInputView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tv_limited = Utils.findRequiredViewAsType(source, R.id.tv_limited, "field 'tv_limited'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'click2Confirm'");
    view2131297725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Confirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JobMatchingCancelFragment target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iivReason = null;
    target.etContent = null;
    target.tv_limited = null;

    view2131297725.setOnClickListener(null);
    view2131297725 = null;
  }
}
