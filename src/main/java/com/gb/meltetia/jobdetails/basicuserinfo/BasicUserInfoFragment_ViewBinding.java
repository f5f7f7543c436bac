/*
 * Connects BasicUserInfoFragment's fields to views in its layout and routes clicks on the confirm
 * button to click2Confirm through a debouncing listener. titleBar and tvTip use the common
 * library's ids, and the other three use the app module's ids. Each lookup fails if the view is
 * absent or of the wrong type. unbind nulls the fragment's fields and the click listener, and
 * throws if the bindings were already cleared.
 */
package com.gb.meltetia.jobdetails.basicuserinfo;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.TitleBar;

public class BasicUserInfoFragment_ViewBinding implements Unbinder {
  private BasicUserInfoFragment target;

  private View tvConfirmView;

  public BasicUserInfoFragment_ViewBinding(final BasicUserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.iiv_area = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_area, "field 'iiv_area'", InfoInputView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.rgSex = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    // The confirm view is looked up once, then cast for the field and kept in tvConfirmView so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_confirm, "field 'tvConfirm' and method 'click2Confirm'");
    target.tvConfirm = Utils.castView(view, com.gb.meltetia.R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Confirm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local before clearing the member, so the fields below can still be nulled
    // through it.
    BasicUserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.iiv_area = null;
    target.tvTip = null;
    target.rgSex = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
