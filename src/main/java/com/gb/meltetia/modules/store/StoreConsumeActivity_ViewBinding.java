/*
 * Connects StoreConsumeActivity to its layout by finding its four required views by id and storing
 * them in the activity's fields. It also attaches click listeners that forward to the activity's
 * two tab handlers. unbind reverses all of this and may run only once.
 */
package com.gb.meltetia.modules.store;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gb.meltetia.R;
import com.gb.meltetia.widget.SearchBar;
import com.meltetia.commonlibrary.view.DrawableCenterTextView;

public class StoreConsumeActivity_ViewBinding implements Unbinder {
    private StoreConsumeActivity target;

    /**
     * Kept only so unbind can detach the click listeners later.
     */
    private View cityPickerClickView;
    private View nearbyClickView;

    public StoreConsumeActivity_ViewBinding(StoreConsumeActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public StoreConsumeActivity_ViewBinding(final StoreConsumeActivity target, View source) {
        this.target = target;

        target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.meltetia.commonlibrary.R.id.viewPager, "field 'viewPager'", ViewPager.class);
        View cityPickerView = Utils.findRequiredView(source, R.id.dctv_city_picker, "field 'dctvCityPicker' and method 'click2CityPicker'");
        target.dctvCityPicker = Utils.castView(cityPickerView, R.id.dctv_city_picker, "field 'dctvCityPicker'", DrawableCenterTextView.class);
        cityPickerClickView = cityPickerView;
        // DebouncingOnClickListener drops a click that follows another too quickly, so one double
        // tap cannot run click2CityPicker twice.
        cityPickerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click2CityPicker(view);
            }
        });

        View nearbyView = Utils.findRequiredView(source, R.id.tv_nearby, "field 'tvNearBy' and method 'click2SwitchNearbyList'");
        target.tvNearBy = Utils.castView(nearbyView, R.id.tv_nearby, "field 'tvNearBy'", TextView.class);
        nearbyClickView = nearbyView;
        nearbyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click2SwitchNearbyList(view);
            }
        });
    }

    @Override
    public void unbind() {
        StoreConsumeActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBar = null;
        target.viewPager = null;
        target.dctvCityPicker = null;
        target.tvNearBy = null;

        // Clearing the listeners drops the references to the activity that the views would
        // otherwise keep.
        cityPickerClickView.setOnClickListener(null);
        cityPickerClickView = null;
        nearbyClickView.setOnClickListener(null);
        nearbyClickView = null;
    }
}
