/*
 * Connects the Alipay bind fragment's two input fields and its complete button to the inflated
 * view, and undoes those links on unbind.
 */
package com.gb.meltetia.wallet.withdraw;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.InfoInputView;

public class AliBindFragment_ViewBinding implements Unbinder {
  private AliBindFragment target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View btnCompleteView;

  public AliBindFragment_ViewBinding(final AliBindFragment target, View source) {
    this.target = target;

    target.iivRealName = Utils.findRequiredViewAsType(source, R.id.iiv_real_name, "field 'iivRealName'", InfoInputView.class);
    // Uses the app module's R, while the real-name id above comes from the imported common library
    // R.
    target.iivAccount = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_ali_account, "field 'iivAccount'", InfoInputView.class);
    View view;
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.btn_complete, "method 'click2Complete'");
    btnCompleteView = view;
    // The debouncing listener filters out repeated taps in quick succession, so a double tap does
    // not reach click2Complete twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Complete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AliBindFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iivRealName = null;
    target.iivAccount = null;

    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
