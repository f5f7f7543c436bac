/*
 * Connects HomeFragment's fields and click handlers to views in the given layout root by resource
 * id. The constructor looks up each view, assigns it to the fragment, and attaches debouncing
 * click listeners to the city, QR-scan and search views; unbind() reverses all of it. The fragment
 * must keep this object and call unbind() exactly once, because a second call throws.
 */
package com.gb.meltetia.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.VerticalIconView;
import com.google.android.material.appbar.AppBarLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind(); a null here marks the binding as already released.
   */
  private HomeFragment target;

  /**
   * The three clickable views are held only so unbind() can remove their listeners.
   */
  private View view7f0902ff;

  private View view7f0902c3;

  private View view7f09044d;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at once if the id is missing from the layout or the view is not
    // of the given class; the quoted text names the field in that error.
    target.ll_title_bar = Utils.findRequiredViewAsType(source, R.id.ll_title_bar, "field 'll_title_bar'", LinearLayout.class);
    target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tvCityName, "field 'tvCityName'", TextView.class);
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    // Uses plain findRequiredView because these fields are typed as View, so no cast is needed.
    target.mEmptyViewInCompany = Utils.findRequiredView(source, R.id.empty_view_in_company, "field 'mEmptyViewInCompany'");
    target.mListEmptyView = Utils.findRequiredView(source, R.id.ll_empty, "field 'mListEmptyView'");
    target.mErrorView = Utils.findRequiredView(source, R.id.ll_error_view, "field 'mErrorView'");
    target.mLoadingView = Utils.findRequiredView(source, R.id.fl_loading, "field 'mLoadingView'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viv_registration_lottery = Utils.findRequiredViewAsType(source, R.id.viv_registration_lottery, "field 'viv_registration_lottery'", VerticalIconView.class);
    target.viv_work_mall = Utils.findRequiredViewAsType(source, R.id.viv_work_mall, "field 'viv_work_mall'", VerticalIconView.class);
    target.viv_salary_everyday = Utils.findRequiredViewAsType(source, R.id.viv_salary_everyday, "field 'viv_salary_everyday'", VerticalIconView.class);
    target.viv_sign = Utils.findRequiredViewAsType(source, R.id.viv_sign, "field 'viv_sign'", VerticalIconView.class);
    target.llPositionFilter = Utils.findRequiredViewAsType(source, R.id.ll_position_filter, "field 'llPositionFilter'", LinearLayout.class);
    target.ll_salary_and_welfare_filter = Utils.findRequiredViewAsType(source, R.id.ll_salary_and_welfare_filter, "field 'll_salary_and_welfare_filter'", LinearLayout.class);
    target.ll_sort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'll_sort'", LinearLayout.class);
    target.tv_sort_type = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tv_sort_type'", TextView.class);
    target.llNotices = Utils.findRequiredViewAsType(source, R.id.ll_notices, "field 'llNotices'", LinearLayout.class);
    target.mvNotices = Utils.findRequiredViewAsType(source, R.id.mv_notices, "field 'mvNotices'", MarqueeView.class);
    // The city, QR-scan and search views are bound only to methods, not fields.
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls the handler once.
    view = Utils.findRequiredView(source, R.id.cl_city, "method 'click2AreaChoose'");
    view7f0902ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2AreaChoose(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr_scan, "method 'click2QRScan'");
    view7f0902c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2QRScan(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_box, "method 'click2Search'");
    view7f09044d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click2Search(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released with their layout while the fragment itself
    // stays alive.
    target.ll_title_bar = null;
    target.tvCityName = null;
    target.appbar_layout = null;
    target.mEmptyViewInCompany = null;
    target.mListEmptyView = null;
    target.mErrorView = null;
    target.mLoadingView = null;
    target.banner = null;
    target.viv_registration_lottery = null;
    target.viv_work_mall = null;
    target.viv_salary_everyday = null;
    target.viv_sign = null;
    target.llPositionFilter = null;
    target.ll_salary_and_welfare_filter = null;
    target.ll_sort = null;
    target.tv_sort_type = null;
    target.llNotices = null;
    target.mvNotices = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // at the fragment.
    view7f0902ff.setOnClickListener(null);
    view7f0902ff = null;
    view7f0902c3.setOnClickListener(null);
    view7f0902c3 = null;
    view7f09044d.setOnClickListener(null);
    view7f09044d = null;
  }
}
