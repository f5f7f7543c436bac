/*
 * City picker screen with three lists: provinces, recently used cities headed by a location entry,
 * and a grid that shows hot cities or the cities of the chosen province. init builds the adapters,
 * asks the presenter for provinces and hot cities, and starts location lookup. Presenter results
 * arrive through the View callbacks, and location results arrive through the OnLocationCallback
 * methods. Tapping a city moves it to the front of the saved recent list, pops this fragment and
 * passes the city to the listener.
 */
package com.gb.meltetia.modules.cityPicker.cityChooser;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.addressSelector.Province;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.util.location.AMapLocationUtils;
import com.meltetia.commonlibrary.view.GridItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CityChooseFragment extends BaseFragment<CityChooseContact.Presenter> implements CityChooseContact.View,
        AMapLocationUtils.OnLocationCallback {

    /**
     * This may stay null, so both city click handlers check it before calling.
     */
    private OnCitySelectedListener onCitySelectedListener;
    private ProvinceListAdapter provinceListAdapter;
    /**
     * Recent cities, with the location entry at index 0 and picked cities after it.
     */
    private UsuallyListAdapter mUsuallyListAdapter;
    /**
     * This adapter serves both the hot-city list and the cities of a chosen province; whichever
     * result arrives last replaces its data.
     */
    private UsuallyListAdapter mHotCityAdapter;


    public void setOnCitySelectedListener(OnCitySelectedListener onCitySelectedListener) {
        this.onCitySelectedListener = onCitySelectedListener;
    }

    private AMapLocationUtils mAmapLocationUtils;
    @BindView(R.id.rv_province)
    RecyclerView rvProvince;
    @BindView(R.id.rv_usually_city)
    RecyclerView rvUsually;
    @BindView(R.id.tv_city_title)
    TextView tvCityTitle;
    @BindView(R.id.rv_hot_city)
    RecyclerView rvCity;
    /**
     * 当前定位的城市
     */
    private String mCurLocationCity;

    @Override
    protected CityChooseContact.Presenter createPresenter() {
        return new CityChoosePresenter(this);
    }

    @Override
    protected void initImmersionBar() {

    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        initProvinceList();
        initUsuallyList();
        initHotCityList();
        // Fills the right grid with hot cities before any province is tapped.
        Presenter.getHotCityList();
        //定位相关
        mAmapLocationUtils = new AMapLocationUtils(this, this);
        // Any exception from starting location is swallowed, and the location entry then keeps the
        // text it already has.
        try {
            mAmapLocationUtils.initLocation();
        } catch (Exception e) {

        }
    }

    private void initProvinceList() {
        rvProvince.setLayoutManager(new LinearLayoutManager(mContext));
        provinceListAdapter = new ProvinceListAdapter();
        rvProvince.setAdapter(provinceListAdapter);
        Presenter.getProvinceList();
        provinceListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Province province = (Province) adapter.getItem(position);
                if (province == null) {
                    return;
                }
                provinceListAdapter.checkItem(position);
                tvCityTitle.setText(province.getProvinceName());
                // The province code "default" stands for the hot-city entry, so tapping it reloads
                // hot cities instead of asking for that province's cities.
                if (province.getProvinceCode().equals("default")) {
                    Presenter.getHotCityList();
                } else {
                    Presenter.getCityListByProvince(province.getProvinceCode());
                }
            }
        });

    }

    private void initUsuallyList() {
        rvUsually.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvUsually.addItemDecoration(new GridItemDecoration(SizeUtils.dp2px(15), getResources().getColor(R.color.window_background_color)));
        mUsuallyListAdapter = new UsuallyListAdapter();
        rvUsually.setAdapter(mUsuallyListAdapter);
        mUsuallyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                City item = (City) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Recent list is updated and saved first, then the fragment pops and the listener
                // receives the city.
                updateUsuallyList(item);
                FragmentUtils.pop(getSupportFragmentManager());
                if (onCitySelectedListener != null) {
                    onCitySelectedListener.onCitySelected(item);
                }
            }
        });
        List<City> usuallyCityList = UsuallyListUtils.getUsuallyCityList();
        // A null saved list starts a one-item list holding only the location placeholder; an empty
        // saved list is shown as it is.
        if (usuallyCityList == null) {
            usuallyCityList = new ArrayList<>();
            usuallyCityList.add(new City("定位中", "location", true));
        }
        if (mUsuallyListAdapter != null)
            mUsuallyListAdapter.setNewData(usuallyCityList);
    }

    private void initHotCityList() {
        rvCity.setLayoutManager(new GridLayoutManager(mContext, 2));
        rvCity.addItemDecoration(new GridItemDecoration(SizeUtils.dp2px(15), getResources().getColor(R.color.window_background_color)));
        mHotCityAdapter = new UsuallyListAdapter();
        rvCity.setAdapter(mHotCityAdapter);
        mHotCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                City item = (City) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                updateUsuallyList(item);
                FragmentUtils.pop(getSupportFragmentManager());
                if (onCitySelectedListener != null) {
                    onCitySelectedListener.onCitySelected(item);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_city_choose;
    }

    @Override
    public void getProvinceListSuccess(List<Province> provinceList) {
        // A null list is ignored, so the adapter keeps what it showed before.
        if (provinceList != null) {
            provinceListAdapter.setNewData(provinceList);
        }
    }

    @Override
    public void getHotCityListSuccess(List<City> cityList) {
        if (cityList != null){
            mHotCityAdapter.setNewData(cityList);
        }
    }

    @Override
    public void getCityListByProvinceSuccess(List<City> cityList) {
        // Province cities replace the hot cities in the same grid, and the title above was already
        // set to the province name.
        if (cityList != null) {
            mHotCityAdapter.setNewData(cityList);
        }
    }


    @Override
    public void onStartLocation() {
        // Each location callback replaces the location entry through changeTheLocationItem; the
        // City code is the status name here and the AMap area code on success.
        mCurLocationCity = "定位中";
        if (mUsuallyListAdapter != null) {
            mUsuallyListAdapter.changeTheLocationItem(new City("定位中", "onStartLocation", true));
        }
    }

    @Override
    public void onLocationFailed() {
        mCurLocationCity = "定位失败";
        if (mUsuallyListAdapter != null) {
            mUsuallyListAdapter.changeTheLocationItem(new City("定位失败", "onLocationFailed", true));
        }
    }


    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        mCurLocationCity = aMapLocation.getCity();
        if (mUsuallyListAdapter != null) {
            mUsuallyListAdapter.changeTheLocationItem(new City(aMapLocation.getCity(), aMapLocation.getAdCode(), true));
        }
    }

    /**
     * Edits the adapter's list in place. First it drops an older copy of the picked city, then
     * puts the city at index 1, right after the location entry, and keeps at most six items.
     * Example: [Loc,A,B,C,D,E] with F picked becomes [Loc,F,A,B,C,D,E] and is trimmed to
     * [Loc,F,A,B,C,D]; picking B instead gives [Loc,B,A,C,D,E]. Picking the location entry changes
     * nothing.
     */
    private void updateUsuallyList(City city) {
        List<City> usuallyList = mUsuallyListAdapter.getData();
        for (int i = 0; i < usuallyList.size(); i++) {
            City it = usuallyList.get(i);
            if (it.getCode().equals(city.getCode()) && !it.isLocationCity()) {
                usuallyList.remove(i);
                break;
            }
        }
        // The size check keeps add(1, …) from being called on an empty list, which would throw.
        if (usuallyList.size() > 0 && !city.isLocationCity()) {
            usuallyList.add(1, city);
        }
        // At most one item was added, so removing one from the end is enough to return to six.
        if (usuallyList.size() > 6) {
            usuallyList.remove(usuallyList.size() - 1);
        }
        mUsuallyListAdapter.notifyDataSetChanged();
        // The saved list includes the location entry, which the next init loads again until a
        // location callback replaces it.
        UsuallyListUtils.saveUsuallyCityList(usuallyList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 关闭定位
        if (mAmapLocationUtils != null) {
            mAmapLocationUtils.destroy();
        }
    }

    /**
     * The listener is passed straight into the field and is not placed in the arguments bundle,
     * which stays empty.
     */
    public static CityChooseFragment newInstance(OnCitySelectedListener onCitySelectedListener) {
        Bundle args = new Bundle();
        CityChooseFragment fragment = new CityChooseFragment();
        if (onCitySelectedListener != null) {
            fragment.setOnCitySelectedListener(onCitySelectedListener);
        }
        fragment.setArguments(args);
        return fragment;
    }
}
