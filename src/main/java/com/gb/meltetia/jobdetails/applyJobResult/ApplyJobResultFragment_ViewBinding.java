/*
 * Wires the invite and contact buttons of ApplyJobResultFragment to click2Invite and click2Contact
 * through debouncing click listeners, finding both views by id in the given source view. The
 * constructor fails if either view is missing. unbind clears both listeners and references, and
 * throws if it is called a second time.
 */
package com.gb.meltetia.jobdetails.applyJobResult;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class ApplyJobResultFragment_ViewBinding implements Unbinder {
  private ApplyJobResultFragment target;

  private View inviteView;
  private View contactView;

  public ApplyJobResultFragment_ViewBinding(final ApplyJobResultFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.csb_invite, "method 'click2Invite'");
    inviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Invite(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.csb_contact, "method 'click2Contact'");
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Contact(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target also serves as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    inviteView.setOnClickListener(null);
    inviteView = null;
    contactView.setOnClickListener(null);
    contactView = null;
  }
}
