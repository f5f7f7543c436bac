/*
 * Connects SearchStoreInMapActivity's annotated view fields and its confirm click handler to the
 * views of a layout, and clears them again in unbind. The constructor looks up each id in the
 * source view and fails if a view is missing or has the wrong type. It keeps the confirm view so
 * that unbind can remove the listener later. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.gb.meltetia.modules.store.map;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.gb.meltetia.R;
import com.gb.meltetia.widget.SearchBar;

public class SearchStoreInMapActivity_ViewBinding implements Unbinder {
  private SearchStoreInMapActivity target;

  private View view2131297725;

  public SearchStoreInMapActivity_ViewBinding(SearchStoreInMapActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchStoreInMapActivity_ViewBinding(final SearchStoreInMapActivity target, View source) {
    this.target = target;

    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
    target.rlBottomInfo = Utils.findRequiredViewAsType(source, R.id.rl_bottom_info, "field 'rlBottomInfo'", RelativeLayout.class);
    target.pbGeoLoading = Utils.findRequiredViewAsType(source, R.id.pb_geo_loading, "field 'pbGeoLoading'", ProgressBar.class);
    target.tvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'tvPlaceName'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'click2Confirm'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131297725 = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on confirm
    // triggers click2Confirm only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.click2Confirm(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    SearchStoreInMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchBar = null;
    target.rlBottomInfo = null;
    target.pbGeoLoading = null;
    target.tvPlaceName = null;
    target.tvAddressDetail = null;
    target.mapView = null;
    target.tvConfirm = null;

    // Removing the listener means the confirm view no longer refers to the activity once bindings
    // are cleared.
    view2131297725.setOnClickListener(null);
    view2131297725 = null;
  }
}
