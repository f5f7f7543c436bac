/*
 * Connects the apply fragment's layout to its fields and click handler, and can undo that link.
 * The constructor looks up the three views and the apply button by id, and fails if any is missing
 * or has the wrong type. unbind clears them again.
 */
package com.gb.meltetia.modules.staffServing.legalAid.applyAid;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.InfoInputView;

public class LegalAidApplyFragment_ViewBinding implements Unbinder {
  private LegalAidApplyFragment target;

  private View view7f090596;

  public LegalAidApplyFragment_ViewBinding(final LegalAidApplyFragment target, View source) {
    this.target = target;

    View view;
    target.iiv_title = Utils.findRequiredViewAsType(source, R.id.iiv_title, "field 'iiv_title'", InfoInputView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_limited = Utils.findRequiredViewAsType(source, R.id.tv_limited, "field 'tv_limited'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'click2Apply'");
    view7f090596 = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick burst of taps triggers click2Apply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2Apply(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LegalAidApplyFragment target = this.target;
    // Calling unbind a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iiv_title = null;
    target.et_content = null;
    target.tv_limited = null;

    // The button reference is kept only so its listener can be detached here.
    view7f090596.setOnClickListener(null);
    view7f090596 = null;
  }
}
