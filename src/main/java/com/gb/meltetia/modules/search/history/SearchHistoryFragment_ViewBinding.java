/*
 * A Butterknife Unbinder that fills SearchHistoryFragment's four view fields from the inflated
 * layout and wires the clear button to click2ClearHistory. Each lookup is required, so a missing
 * or wrongly typed view throws at bind time. unbind nulls the fields and detaches the click
 * listener, and it may run only once.
 */
package com.gb.meltetia.modules.search.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.SearchBar;
import com.meltetia.commonlibrary.view.flexboxtag.FlexboxTag;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * Kept so unbind can remove the click listener that was set on it.
   */
  private View tvClearView;

  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
    target.flexboxTag = Utils.findRequiredViewAsType(source, com.meltetia.commonlibrary.R.id.flexbox_tag, "field 'flexboxTag'", FlexboxTag.class);
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClearHistory' and method 'click2ClearHistory'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear, "field 'tvClearHistory'", TextView.class);
    tvClearView = view;
    // The debouncing listener ignores repeat clicks that come in quick succession before passing
    // the click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click2ClearHistory(v);
      }
    });
    target.flexboxTagHistory = Utils.findRequiredViewAsType(source, R.id.flexbox_tag_history, "field 'flexboxTagHistory'", FlexboxTag.class);
  }

  @Override
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.flexboxTag = null;
    target.tvClearHistory = null;
    target.flexboxTagHistory = null;

    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
