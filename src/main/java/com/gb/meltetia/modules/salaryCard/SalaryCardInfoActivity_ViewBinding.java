/*
 * Connects SalaryCardInfoActivity's view fields and click handlers to the views of its layout, and
 * undoes the connection in unbind. The one-argument constructor binds against the window's decor
 * view. The two-argument constructor looks up each id, failing if a required view is missing or of
 * the wrong type. It wires rl_add to click2BindCard and rl_unbind to click2UnBindCard through
 * debouncing listeners. unbind may run only once.
 */
package com.gb.meltetia.modules.salaryCard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;

public class SalaryCardInfoActivity_ViewBinding implements Unbinder {
  private SalaryCardInfoActivity target;

  private View rlAddView;
  private View rlUnbindView;

  public SalaryCardInfoActivity_ViewBinding(SalaryCardInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SalaryCardInfoActivity_ViewBinding(final SalaryCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // rl_add is both a field and a click target, so the view is also kept in rlAddView, where
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'click2BindCard'");
    target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
    rlAddView = view;
    // The debouncing listener lets a fast double tap call the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2BindCard(clicked);
      }
    });
    target.ll_card_info = Utils.findRequiredViewAsType(source, R.id.ll_card_info, "field 'll_card_info'", LinearLayout.class);
    target.tv_bank_name = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tv_bank_name'", TextView.class);
    target.tv_bank_number1 = Utils.findRequiredViewAsType(source, R.id.tv_bank_number1, "field 'tv_bank_number1'", TextView.class);
    target.tv_bank_number2 = Utils.findRequiredViewAsType(source, R.id.tv_bank_number2, "field 'tv_bank_number2'", TextView.class);
    // rl_unbind has no field on the activity; only its listener is set, and the view is kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.rl_unbind, "method 'click2UnBindCard'");
    rlUnbindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2UnBindCard(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SalaryCardInfoActivity target = this.target;
    // A second call throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdd = null;
    target.ll_card_info = null;
    target.tv_bank_name = null;
    target.tv_bank_number1 = null;
    target.tv_bank_number2 = null;

    // Removing the listeners drops their references back to the activity.
    rlAddView.setOnClickListener(null);
    rlAddView = null;
    rlUnbindView.setOnClickListener(null);
    rlUnbindView = null;
  }
}
