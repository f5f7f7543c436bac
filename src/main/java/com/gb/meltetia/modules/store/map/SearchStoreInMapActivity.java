/*
 * Lets the user pick a place on an AMap map and sends its address back through a sticky RxBus
 * event. The point under the screen centre is the selection. It is set from a location fix, from
 * each finished camera move and from a chosen search tip, and each camera move or tip choice
 * starts a reverse-geocode request. Its callback fills the province, city, district and address
 * fields and the bottom panel. Typing in the search bar asks AMap for input tips limited to
 * mCurCity and shows them in a PlaceSearchListFragment. Confirm posts the last geocoded values and
 * closes the screen.
 */
package com.gb.meltetia.modules.store.map;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.widget.SearchBar;
import com.meltetia.commonlibrary.view.OutlineProvider;
import com.google.gson.Gson;
import com.threshold.rxbus2.RxBus;

import java.util.List;

/**
 * Serves as the map's location source, the receiver of location fixes and the listener for geocode
 * and input-tip results, so every SDK callback lands on this activity.
 */
public class SearchStoreInMapActivity extends BaseActivity implements LocationSource,
        AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener, Inputtips.InputtipsListener {

    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.searchBar)
    SearchBar searchBar;
    @BindView(R.id.rl_bottom_info)
    RelativeLayout rlBottomInfo;
    @BindView(R.id.pb_geo_loading)
    ProgressBar pbGeoLoading;
    @BindView(R.id.tv_place_name)
    TextView tvPlaceName;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Taken from mapView once in init(); every marker, camera and listener call goes through it.
     */
    private AMap aMap;
    private GeocodeSearch geocoderSearch;
    /**
     * Currently selected point. It is set by the location fix, by the camera target after each
     * move and by a chosen tip. It is the reverse-geocode query and is sent with the confirm
     * event.
     */
    private LatLonPoint mCurSearchLatlonPoint;
    /**
     * Province, city and district from the last successful reverse geocode; all three are null
     * until one arrives.
     */
    private String mProvinceName;
    private String mCityName;
    private String mDistrictName;
    /**
     * City that limits input-tip searches; the first successful location fix replaces it with the
     * device's city.
     */
    private String mCurCity = "东莞市";

    //声明AMapLocationClient类对象
    private AMapLocationClient mlocationClient;
    //声明AMapLocationClientOption对象
    private AMapLocationClientOption mLocationOption;
    /**
     * Map-supplied callback that draws the location dot; it is set in activate() and cleared in
     * deactivate(), and while it is null every fix is ignored.
     */
    private OnLocationChangedListener mListener;
    /**
     * Formatted address with the province, city, district and township prefix removed; empty until
     * the first successful geocode.
     */
    private String mTargetAddressDetails = "";
    /**
     * Created on the first focus or text change in the search field and reused after that.
     */
    private PlaceSearchListFragment mPlaceSearchListFragment;
    /**
     * Centre marker added most recently; aMap.clear() removes earlier ones when a tip is chosen.
     */
    private Marker locationMarker;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_store_in_map;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .statusBarColor(R.color.white)
                .titleBar(searchBar)
                .init();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The MapView must receive onCreate with the saved state before init() calls getMap on it.
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        try {
            geocoderSearch = new GeocodeSearch(this);
        } catch (Exception ignore) {

        }
        // Reverse-geocode answers arrive in onRegeocodeSearched on this activity.
        geocoderSearch.setOnGeocodeSearchListener(this);// 设置搜索监听
        // init() prepares the map and its camera and load listeners; initSearch() then wires the
        // search bar, whose tip choice uses aMap.
        init();
        initSearch();

    }

    private void initSearch() {
        // Clips the bottom info panel to the outline that OutlineProvider supplies.
        rlBottomInfo.setOutlineProvider(new OutlineProvider());
        rlBottomInfo.setClipToOutline(true);
        searchBar.setOnKeywordChangeListener(new SearchBar.OnKeywordChangeListener() {
            @Override
            public void onKeywordChange(String keyword) {
                // A non-empty keyword starts an async tip request limited to mCurCity, answered in
                // onGetInputtips. An empty keyword clears the list, but only when the fragment is
                // already attached.
                if (!TextUtils.isEmpty(keyword)) {
                    InputtipsQuery inputquery = new InputtipsQuery(keyword, mCurCity);
                    Inputtips inputTips = new Inputtips(Utils.getApp(), inputquery);
                    inputTips.setInputtipsListener(SearchStoreInMapActivity.this);
                    inputTips.requestInputtipsAsyn();
                } else {
                    if (mPlaceSearchListFragment !=null
                            && mPlaceSearchListFragment.isAdded()) {
                        mPlaceSearchListFragment.clearList();
                    }
                }
            }
        });

        searchBar.setOnRightTextClickListener(new SearchBar.OnRightTextClickListener() {
            @Override
            public void onRightClick() {
                // The right-hand text hides the tip list but keeps the fragment and its tips for
                // reuse.
                if (mPlaceSearchListFragment !=null
                        && mPlaceSearchListFragment.isAdded()) {
                    FragmentUtils.hide(mPlaceSearchListFragment);
                }
            }
        });

        searchBar.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The list opens only while the field has focus, so text changes made without
                // focus do not show it.
                if (searchBar.getEditText().isFocused()) {
                    showSearchFragment();
                }
            }
        });
        searchBar.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus also opens the list, even before anything is typed.
                if (hasFocus) {
                    showSearchFragment();
                }
            }
        });
        searchBar.setOnSearchBarClickListener(new SearchBar.OnSearchBarClickListener() {
            @Override
            public void onSearchClick() {
                searchBar.setCanEditable(true);
            }
        });

    }

    /**
     * On the first call this creates the tip fragment with no tips and places it in
     * fl_tip_container; later calls only show the existing one. Tips always arrive later through
     * onGetInputtips.
     */
    private void showSearchFragment() {
        if (mPlaceSearchListFragment == null) {
            mPlaceSearchListFragment = PlaceSearchListFragment.newInstance(null, new PlaceSearchListFragment.OnPlaceChooseListener() {
                @Override
                public void onPlaceChoose(LatLonPoint point) {
                    // Sets the chosen point and requests its address first. It then removes all
                    // overlays, adds a fresh centre marker and moves the camera to the point at
                    // zoom 16.
                    mCurSearchLatlonPoint=point;
                    geoAddress();
                    aMap.clear();
                    addMarkerInScreenCenter(null);
                    LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                    // Rebuilds the point from the LatLng, which holds the same coordinates as the
                    // point that was passed in.
                    mCurSearchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
                }
            });
            // The last argument keeps this replacement off the back stack.
            FragmentUtils.replace(getSupportFragmentManager(), mPlaceSearchListFragment, R.id.fl_tip_container,false);
        } else {
            FragmentUtils.show(mPlaceSearchListFragment);
        }
    }

    @Override
    public void onGetInputtips(List<Tip> list, int resultCode) {
        // Tips are shown only for result code 1000 and only while the fragment is attached;
        // anything else is dropped.
        if (resultCode==1000){
            if (mPlaceSearchListFragment!=null && mPlaceSearchListFragment.isAdded()){
                mPlaceSearchListFragment.updateList(list);
            }
        }
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // The guard configures the map only once, even if init() runs again.
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Each finished pan or zoom makes the new centre the selection and geocodes it
                // again, so the bottom panel follows the map.
                mCurSearchLatlonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);

                geoAddress();
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The centre marker is first added once the map reports that it has loaded.
                addMarkerInScreenCenter(null);
            }
        });

    }


    @OnClick(R.id.tv_confirm)
    public void click2Confirm(View view) {
        // Posted sticky, so a subscriber that registers after this screen has finished still
        // receives the last pick.
        RxBus.getDefault().postSticky(new NotifyLocationInfoEvent(
                mCurSearchLatlonPoint, mProvinceName, mCityName, mDistrictName, mTargetAddressDetails
        ));
        finish();
    }

    public void geoAddress() {
        // The spinner shows and confirm is hidden until a successful geocode result restores them;
        // with no point yet, no request is sent.
        pbGeoLoading.setVisibility(View.VISIBLE);
        tvConfirm.setVisibility(View.INVISIBLE);
        if (mCurSearchLatlonPoint != null) {
            // Looks for an address within 200 metres of the point, with the point given in AMap
            // coordinates.
            RegeocodeQuery query = new RegeocodeQuery(mCurSearchLatlonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
            geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Code 1000 with a non-null formatted address updates the fields and the panel. Any other
        // code shows a toast with that code. A 1000 result without an address changes nothing.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
                mProvinceName = regeocodeAddress.getProvince();
                mCityName = regeocodeAddress.getCity();
                // Joins district and township; for example district "A" and township "B" give
                // "AB".
                mDistrictName = regeocodeAddress.getDistrict() + regeocodeAddress.getTownship();
                String provinceCityDistrict = result.getRegeocodeAddress().getProvince()
                        + result.getRegeocodeAddress().getCity()
                        + result.getRegeocodeAddress().getDistrict()
                        + result.getRegeocodeAddress().getTownship();

                // Debug logging only: dumps the address parts as JSON and changes no state.
                LogUtils.d("onRegeocodeSearched", "describeContents: " + new Gson().toJson(result.getRegeocodeAddress().describeContents()));

                LogUtils.d("onRegeocodeSearched", "getFormatAddress: " + new Gson().toJson(result.getRegeocodeAddress().getFormatAddress()));
                LogUtils.d("onRegeocodeSearched", "getAois: " + new Gson().toJson(result.getRegeocodeAddress().getAois()));
                LogUtils.d("onRegeocodeSearched", "getNeighborhood: " + new Gson().toJson(result.getRegeocodeAddress().getNeighborhood()));
                LogUtils.d("onRegeocodeSearched", "getPois: " + new Gson().toJson(result.getRegeocodeAddress().getPois()));

                LogUtils.d("onRegeocodeSearched", "getBuilding: " + new Gson().toJson(result.getRegeocodeAddress().getBuilding()));
                LogUtils.d("onRegeocodeSearched", "getBusinessAreas: " + new Gson().toJson(result.getRegeocodeAddress().getBusinessAreas()));
                LogUtils.d("onRegeocodeSearched", "getStreetNumber: " + new Gson().toJson(result.getRegeocodeAddress().getStreetNumber()));
                LogUtils.d("onRegeocodeSearched", "getDistrict: " + new Gson().toJson(result.getRegeocodeAddress().getDistrict()));
                LogUtils.d("onRegeocodeSearched", "getRoads: " + new Gson().toJson(result.getRegeocodeAddress().getRoads()));

                LogUtils.d("onRegeocodeSearched", "getTownship: " + new Gson().toJson(result.getRegeocodeAddress().getTownship()));
                LogUtils.d("onRegeocodeSearched", "getTowncode: " + new Gson().toJson(result.getRegeocodeAddress().getTowncode()));
                // The place name is the first AOI name, or else the first POI title; when both are
                // missing, the previous name stays.
                List<AoiItem> aois = result.getRegeocodeAddress().getAois();
                if (aois != null && aois.size() > 0) {
                    AoiItem aoiItem = aois.get(0);
                    tvPlaceName.setText(aoiItem.getAoiName());
                } else {
                    List<PoiItem> pois = result.getRegeocodeAddress().getPois();
                    if (pois != null && pois.size() > 0) {
                        PoiItem item = pois.get(0);
                        tvPlaceName.setText(item.getTitle());
                        LogUtils.d("onRegeocodeSearched", "getAdName: " + item.getAdName());
                        LogUtils.d("onRegeocodeSearched", "getAdCode: " + item.getAdCode());
                        LogUtils.d("onRegeocodeSearched", "getDirection: " + item.getDirection());
                        LogUtils.d("onRegeocodeSearched", "getBusinessArea: " + item.getBusinessArea());
                        LogUtils.d("onRegeocodeSearched", "getSnippet: " + item.getSnippet());
                    }
                }
                LogUtils.d("onRegeocodeSearched", "provinceCityDistrict: " + provinceCityDistrict);
                LogUtils.d("onRegeocodeSearched", "code: " + result.getRegeocodeAddress().getTowncode());
                // Removes the administrative prefix from the stored detail. For example, formatted
                // "PCDTMain St 5" with prefix "PCDT" is stored as "Main St 5"; replace drops every
                // occurrence.
                mTargetAddressDetails = result.getRegeocodeAddress().getFormatAddress();
                if (mTargetAddressDetails.contains(provinceCityDistrict)) {
                    mTargetAddressDetails = mTargetAddressDetails.replace(provinceCityDistrict, "");
                }
                // The panel shows the full formatted address, not the stripped value that confirm
                // sends.
                tvAddressDetail.setText(result.getRegeocodeAddress().getFormatAddress());
                pbGeoLoading.setVisibility(View.GONE);
                tvConfirm.setVisibility(View.VISIBLE);
            }

        } else {
            Toast.makeText(SearchStoreInMapActivity.this, "error code is " + rCode, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // Forward geocoding is never requested here; this callback only logs.
        Log.d("onGeocodeSearched", "onGeocodeSearched: " + new Gson().toJson(geocodeResult.getGeocodeAddressList()));
    }

    /**
     * Hides the zoom buttons, makes this activity the location source and turns on the location
     * layer, which leads the map to call activate().
     */
    private void setUpMap() {
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * 在屏幕中心添加一个Marker
     */
    private void addMarkerInScreenCenter(LatLng latLng) {
        // A null argument places the marker at the camera target; both callers here pass null.
        LatLng markerLatlng = null;
        if (latLng == null) {
            markerLatlng = aMap.getCameraPosition().target;
        } else {
            markerLatlng = latLng;
        }
        Point targetPoint = aMap.getProjection().toScreenLocation(markerLatlng);
        // Shifts the marker 10 pixels down from the projected centre.
        targetPoint.y += 10;
        final MarkerOptions markerOption = new MarkerOptions()
                .anchor(0.5f, 0.5f)//设置锚点
                .icon(BitmapDescriptorFactory        // 设置Marker的Icon图标
                        .fromResource(R.drawable.ic_point_in_map));
        locationMarker = aMap.addMarker(markerOption);

        // Places the marker by screen pixels rather than by coordinate, so it stays over the
        // centre while the map pans.
        locationMarker.setPositionByPixels(targetPoint.x, targetPoint.y);

        // A z-index of 1.0 draws the marker above overlays that keep the default.
        locationMarker.setZIndex(1.0f);
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Keeps the map's callback, then builds and starts the client only if none exists.
        // setOnceLocation(true) means it asks for a single high-accuracy fix.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
            } catch (Exception ignore) {

            }
            mLocationOption = new AMapLocationClientOption();
            mlocationClient.setLocationListener(this);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//定位一次，且将视角移动到地图中心点。
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Stops and destroys the client and then drops it, so the next activate() builds a new
        // one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored after deactivate() and when null. Error code 0 updates the map. Any
        // other code shows a toast with the code and its info.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                // From now on, search tips are limited to the city of this fix.
                mCurCity = amapLocation.getCity();
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点

                LatLng latLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                mCurSearchLatlonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
                // Centres the map on the fix at zoom 16, and the selection becomes this point.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Toast.makeText(SearchStoreInMapActivity.this, errText, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each activity lifecycle call forwarded to it.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state in the same bundle that onCreate gets back.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    /**
     * Starts the screen with no extras; the result comes back only through the sticky event.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SearchStoreInMapActivity.class);
        context.startActivity(intent);
    }
}
