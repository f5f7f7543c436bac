/*
 * A paged store list that runs in one of three modes, read from the "storeListType" argument. The
 * first time the fragment becomes visible it starts location. A successful fix fills the shared
 * query fields through setParams, and getListData then asks the presenter for a page using those
 * fields and the base class's page index and size. Results go back to the base list through
 * setDataAuto. Location events are forwarded to an optional listener, and a location failure shows
 * the empty view. In SEARCH mode a location success triggers no request from this class.
 */
package com.gb.meltetia.modules.store.storelist;

import android.os.Bundle;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.modules.store.StoreInfo;
import com.gb.meltetia.modules.workpoint.workpointPay.ScorePayActivity;
import com.gb.meltetia.util.location.AMapLocationUtils;

import java.util.List;

public class StoreListFragment extends BaseListFragment<StoreListAdapter, StoreListContact.Presenter>
        implements StoreListContact.View, AMapLocationUtils.OnLocationCallback {

    /**
     * Mode constants. When the argument is missing, init defaults to BY_CITY.
     */
    public interface StoreListType {
        int BY_CITY = 0;  // 按城市添加
        int NEAR_BY = 1;  // 获取附近
        int SEARCH = 2;  // 搜索
    }

    /**
     * Query state written by setParams and read by getListData. Coordinates are boxed so they can
     * be null.
     */
    private boolean mIsRecommend;
    private int mStoreListType;
    private String mCurProvinceName;
    private String mCurCityName;
    private String mCurAreaName;
    private Double mCurLongitude;
    private Double mCurLatitude;
    private String mCurKeyword;

    /**
     * Created in init with this fragment as both owner and callback, and released in onDestroy.
     */
    private AMapLocationUtils mapLocationUtils;
    private OnStoreListFragmentLocationListener onStoreListFragmentLocationListener;

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_list;
    }

    /**
     * All seven fields are overwritten together, so any value passed as null or "" replaces the
     * previous one rather than keeping it.
     */
    public void setParams(boolean isRecommend, String provinceName, String cityName, String areaName,
                          Double longitude, Double latitude, String keyword) {

        mIsRecommend = isRecommend;
        mCurProvinceName = provinceName;
        mCurCityName = cityName;
        mCurAreaName = areaName;
        mCurLongitude = longitude;
        mCurLatitude = latitude;
        mCurKeyword = keyword;
    }

    @Override
    protected StoreListAdapter getAdapter() {
        return new StoreListAdapter();
    }

    @Override
    protected StoreListContact.Presenter createPresenter() {
        return new StoreListPresenter(this);
    }

    @Override
    public void init(View parentView, Bundle savedInstanceState) {
        super.init(parentView, savedInstanceState);
        // getArguments is not null-checked, so the fragment must be created through newInstance.
        mStoreListType = getArguments().getInt("storeListType", StoreListType.BY_CITY);

        // Only created here. Location does not start until onFirstUserVisible.
        mapLocationUtils = new AMapLocationUtils(this, this);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        initView();
        // Location starts only on the first visibility, so a fragment that is never shown never
        // requests a fix.
        mapLocationUtils.initLocation();
    }

    @Override
    public void getListData() {
        // The base class runs first. The request then uses mPageIndex and mPageSize, which that
        // class maintains.
        super.getListData();
        Presenter.getStoreList(mIsRecommend, mCurProvinceName, mCurCityName, mCurAreaName,
                mCurLongitude, mCurLatitude, mCurKeyword, mPageIndex, mPageSize);
    }

    @Override
    public void getStoreListSuccess(List<StoreInfo> storeInfoList, boolean hasNextPage) {
        // setDataAuto receives the list and the next-page flag, and can receive a null list when
        // the presenter got none.
        setDataAuto(storeInfoList, hasNextPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        // BaseQuickAdapter.getItem returns null for a position outside its data, and the method
        // then returns without navigating.
        StoreInfo storeInfo = (StoreInfo) adapter.getItem(position);
        if (null == storeInfo) {
            return;
        }

        // Opens the score payment screen for the tapped shop's id.
        ScorePayActivity.start(mContext, storeInfo.getShopId());
    }

    @Override
    public void onStartLocation() {
        if (null != onStoreListFragmentLocationListener) {
            onStoreListFragmentLocationListener.onStoreListStartLocation();
        }
    }

    @Override
    public void onLocationFailed() {
        if (null != onStoreListFragmentLocationListener) {
            onStoreListFragmentLocationListener.onStoreListLocationFailed();
        }

        // The listener is told first, and then the empty view is shown with its message.
        showEmptyView("暂无相关门店", -1);
    }

    @Override
    public void onLocationSuccess(AMapLocation aMapLocation) {
        // BY_CITY filters by province and city, with area "" and no coordinates, and only this
        // branch reports success to the listener. NEAR_BY sends only the coordinates, and SEARCH
        // does nothing here.
        if (mStoreListType == StoreListType.BY_CITY) {
            setParams(false, aMapLocation.getProvince(), aMapLocation.getCity(),
                    "", null, null, null);
            getListData();

            if (null != onStoreListFragmentLocationListener) {
                onStoreListFragmentLocationListener.onStoreListLocationSuccess(aMapLocation);
            }

        } else if (mStoreListType == StoreListType.NEAR_BY) {
            setParams(false, null, null, null,
                    aMapLocation.getLongitude(), aMapLocation.getLatitude(), null);
            getListData();
        }
    }

    /**
     * The listener is held only in a field, not in the arguments Bundle.
     */
    public void setOnStoreListFragmentLocationListener(OnStoreListFragmentLocationListener onStoreListFragmentLocationListener) {
        this.onStoreListFragmentLocationListener = onStoreListFragmentLocationListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because mapLocationUtils is assigned only in init.
        if (null != mapLocationUtils) {
            mapLocationUtils.destroy();
        }
    }

    /**
     * The listener is attached before the arguments are set, and both are in place before the
     * fragment is returned.
     */
    public static StoreListFragment newInstance(int storeListType, OnStoreListFragmentLocationListener onStoreListFragmentLocationListener) {
        Bundle args = new Bundle();
        args.putInt("storeListType", storeListType);
        StoreListFragment fragment = new StoreListFragment();
        fragment.setOnStoreListFragmentLocationListener(onStoreListFragmentLocationListener);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnStoreListFragmentLocationListener {
        void onStoreListStartLocation();

        void onStoreListLocationFailed();

        void onStoreListLocationSuccess(AMapLocation aMapLocation);
    }
}
