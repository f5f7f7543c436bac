/*
 * Connects the fragment's annotated fields and its two click handlers to views in the inflated
 * layout, and undoes all of it in unbind.
 */
package com.gb.meltetia.modules.salaryCard.bind;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.TitleBar;

public class BindSalaryCardFragment_ViewBinding implements Unbinder {
  private BindSalaryCardFragment target;

  private View tvBindView;

  private View contactServiceView;

  /**
   * Each lookup throws if its view is missing or has the wrong type. The title bar and name field
   * use the library's ids, and the other views use the app's.
   */
  public BindSalaryCardFragment_ViewBinding(BindSalaryCardFragment target, View source) {
    this.target = target;

    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
    target.iiv_real_name = Utils.findRequiredViewAsType(source, R.id.iiv_real_name, "field 'iiv_real_name'", InfoInputView.class);
    target.iiv_idcard = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_idcard, "field 'iiv_idcard'", InfoInputView.class);
    target.iiv_bank_card_number = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.iiv_bank_card_number, "field 'iiv_bank_card_number'", InfoInputView.class);
    View view;
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tvBind, "field 'tvBind' and method 'click2Bind'");
    target.tvBind = Utils.castView(view, com.gb.meltetia.R.id.tvBind, "field 'tvBind'", TextView.class);
    // Kept so unbind can clear the listener set on this view.
    tvBindView = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a fast double tap does not send two bind requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2Bind(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_contact_service_provider, "method 'click2ContactServices'");
    contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2ContactServices(clicked);
      }
    });
  }

  /**
   * Clears target first, so a second call fails at once with the exception; it then nulls every
   * bound field and removes both click listeners.
   */
  @Override
  public void unbind() {
    BindSalaryCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.iiv_real_name = null;
    target.iiv_idcard = null;
    target.iiv_bank_card_number = null;
    target.tvBind = null;

    tvBindView.setOnClickListener(null);
    tvBindView = null;
    contactServiceView.setOnClickListener(null);
    contactServiceView = null;
  }
}
