/*
 * Connects the fragment to its layout: it finds the search bar and two labels in the root view and
 * stores them in the fragment's fields. It wires the four filter bars to the fragment's click
 * methods, and keeps each bar so that unbind can detach its listener. The constructor must run
 * against the inflated root before the fragment uses those fields, and unbind can be called only
 * once.
 */
package com.gb.meltetia.modules.search.result;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.SearchBar;

public class SearchJobListFragment_ViewBinding implements Unbinder {
  private SearchJobListFragment target;

  private View llAreaView;
  private View llPositionView;
  private View llSalaryView;
  private View llSortView;

  public SearchJobListFragment_ViewBinding(final SearchJobListFragment target, View source) {
    this.target = target;

    // A required view that is missing from the layout makes findRequiredViewAsType throw, naming
    // the field in the message, so layout errors show up at bind time.
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'click2CityChoose'");
    llAreaView = view;
    // DebouncingOnClickListener filters out rapid repeated taps, so a double tap opens a popup or
    // city chooser only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2CityChoose(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_position, "method 'click2PositionFilter'");
    llPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2PositionFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_salary, "method 'click2SalaryWelfareFilter'");
    llSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2SalaryWelfareFilter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sort, "method 'click2Sort'");
    llSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Sort(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchJobListFragment target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.tvArea = null;
    target.tv_sort = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into a fragment that has been torn down.
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llPositionView.setOnClickListener(null);
    llPositionView = null;
    llSalaryView.setOnClickListener(null);
    llSalaryView = null;
    llSortView.setOnClickListener(null);
    llSortView = null;
  }
}
