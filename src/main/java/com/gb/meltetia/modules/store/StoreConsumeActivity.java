/*
 * Hosts two store-list pages in a ViewPager, page 0 filtered by a chosen city and page 1 listing
 * nearby stores, with two header tabs whose colours follow the current page. Swipes and tab clicks
 * both go through switchTab, which also records whether the city tab is active. Tapping the city
 * tab while it is already active opens the city chooser instead of switching pages. The city tab
 * shows either the picked city or what the by-city page reports through its location callbacks,
 * and a picked city also refreshes that page.
 */
package com.gb.meltetia.modules.store;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.framework.BaseFragmentStateAdapter;
import com.gb.meltetia.modules.cityPicker.cityChooser.CityChooseFragment;
import com.gb.meltetia.modules.cityPicker.cityChooser.OnCitySelectedListener;
import com.gb.meltetia.modules.store.search.SearchStoreListActivity;
import com.gb.meltetia.modules.store.search.SearchStoreListFragment;
import com.gb.meltetia.modules.store.storelist.StoreListFragment;
import com.gb.meltetia.widget.SearchBar;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.view.DrawableCenterTextView;

import java.util.ArrayList;
import java.util.List;

public class StoreConsumeActivity extends BaseActivity implements StoreListFragment.OnStoreListFragmentLocationListener, ViewPager.OnPageChangeListener, OnCitySelectedListener {

    @BindView(R.id.searchBar)
    SearchBar searchBar;

    @BindView(com.meltetia.commonlibrary.R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.dctv_city_picker)
    DrawableCenterTextView dctvCityPicker;

    @BindView(R.id.tv_nearby)
    TextView tvNearBy;

    /**
     * True only while page 0 is active. It starts true but becomes false as soon as initView
     * selects page 1, so the first tap on the city tab switches pages rather than opening the
     * chooser.
     */
    private boolean mIsDctvCityPickerSelected = true;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).titleBar(searchBar).init();
    }

    private SearchStoreListFragment searchStoreListFragment = null;

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        List<Fragment> fragments = new ArrayList<>();
        //byCity
        fragments.add(mStoreListFragmentByCity = StoreListFragment.newInstance(0, this));
        //nearby
        fragments.add(StoreListFragment.newInstance(1, null));
        // Page order fixes the indexes that switchTab and the click handlers rely on: 0 is by-city
        // and 1 is nearby. Only the by-city page gets this activity as its location listener.
        viewPager.setAdapter(new BaseFragmentStateAdapter(fragments, getSupportFragmentManager()));
        // The limit equals the page count, so the by-city fragment stays attached while the nearby
        // page is shown and can still be refreshed from onCitySelected.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(this);
        dctvCityPicker.setTextColor(getResources().getColor(R.color.global_orange));
        // The page-change listener is already registered, so moving from page 0 to 1 here runs
        // switchTab(1). That overrides the colour set just above and clears
        // mIsDctvCityPickerSelected.
        viewPager.setCurrentItem(1);


        searchBar.setOnSearchBarClickListener(new SearchBar.OnSearchBarClickListener() {
            @Override
            public void onSearchClick() {
                SearchStoreListActivity.start(StoreConsumeActivity.this);
            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switchTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Turns the active tab orange and the other deep gray, and updates mIsDctvCityPickerSelected.
     * Any index other than 0 counts as the nearby tab, and the pager itself is not moved.
     */
    private void switchTab(int index) {
        if (index == 0) {
            mIsDctvCityPickerSelected = true;
            dctvCityPicker.setTextColor(getResources().getColor(R.color.global_orange));
            tvNearBy.setTextColor(getResources().getColor(R.color.textGrayDeep));
        } else {
            mIsDctvCityPickerSelected = false;
            dctvCityPicker.setTextColor(getResources().getColor(R.color.textGrayDeep));
            tvNearBy.setTextColor(getResources().getColor(R.color.global_orange));
        }
    }


    @OnClick(R.id.dctv_city_picker)
    public void click2CityPicker(View view) {
        // Second tap on an active city tab: the chooser slides up into fl_container and reports
        // back through onCitySelected.
        if (mIsDctvCityPickerSelected) {
            MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), CityChooseFragment.newInstance(this), R.id.fl_container);
        } else {
            switchTab(0);
            viewPager.setCurrentItem(0);
        }
    }

    @OnClick(R.id.tv_nearby)
    public void click2SwitchNearbyList(View view) {
        switchTab(1);
        viewPager.setCurrentItem(1);
    }

    private StoreListFragment mStoreListFragmentByCity;

    @Override
    public void onCitySelected(City city) {
        // A null city leaves both the label and the list unchanged.
        if (city != null) {
            dctvCityPicker.setText(city.getName());
            // Skipped until the fragment is attached; the city name is the only non-null filter
            // handed to setParams before the reload.
            if (mStoreListFragmentByCity != null && mStoreListFragmentByCity.isAdded()) {
                mStoreListFragmentByCity.setParams(false, null, city.getName(), null, null, null, null);
                mStoreListFragmentByCity.onRefresh();
            }
        }
    }


    @Override
    public void onStoreListStartLocation() {
        dctvCityPicker.setText("定位中");
    }

    @Override
    public void onStoreListLocationFailed() {
        showTip("定位失败，请手动选择城市");
        // The label is touched only while the view is still bound, because unbind sets this field
        // to null.
        if (dctvCityPicker != null) {
            dctvCityPicker.setText("选择城市");
        }
    }

    @Override
    public void onStoreListLocationSuccess(AMapLocation location) {
        // Ignores a missing location, and also a callback that arrives after the views have been
        // unbound.
        if (location == null || dctvCityPicker == null) {
            return;
        }
        dctvCityPicker.setText(location.getCity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_consume;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets viewPager to null, so this guard keeps teardown from failing if the bindings
        // are already cleared.
        if (viewPager != null)
            viewPager.removeOnPageChangeListener(this);
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, StoreConsumeActivity.class);
        context.startActivity(starter);
    }
}
