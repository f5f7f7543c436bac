/*
 * Connects the fragment's annotated view fields to views found under the root view passed in. It
 * routes taps on tv_modify to click2Modify, and unbind clears everything again. The constructor
 * must run before any field is used.
 */
package com.gb.meltetia.modules.store.storeEntry;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.TitleBar;

public class StoreEntryStatusFragment_ViewBinding implements Unbinder {
  private StoreEntryStatusFragment target;

  private View view2131297481;

  public StoreEntryStatusFragment_ViewBinding(final StoreEntryStatusFragment target, View source) {
    this.target = target;

    View view;
    // titleBar's id comes from the commonlibrary R imported here, while the other ids are
    // qualified with the app's own R.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ll_under_review = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ll_under_review, "field 'll_under_review'", LinearLayout.class);
    target.ll_no_pass_reason = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ll_no_pass_reason, "field 'll_no_pass_reason'", LinearLayout.class);
    target.ll_no_pass = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.ll_no_pass, "field 'll_no_pass'", LinearLayout.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, com.gb.meltetia.R.id.tv_reason, "field 'tv_reason'", TextView.class);
    view = Utils.findRequiredView(source, com.gb.meltetia.R.id.tv_modify, "method 'click2Modify'");
    // The tapped view is kept in a field so unbind can detach its listener later.
    view2131297481 = view;
    // ButterKnife's debouncing listener filters rapid repeated taps before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click2Modify(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    StoreEntryStatusFragment target = this.target;
    // target is set to null right after this check, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ll_under_review = null;
    target.ll_no_pass_reason = null;
    target.ll_no_pass = null;
    target.tv_reason = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // class.
    view2131297481.setOnClickListener(null);
    view2131297481 = null;
  }
}
