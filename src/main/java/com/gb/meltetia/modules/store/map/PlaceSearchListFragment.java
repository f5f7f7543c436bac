/*
 * Shows AMap input tips in a list without paging and reports the coordinates of the tip the user
 * taps. The host creates it through newInstance, which stores the starting tips in the arguments
 * bundle and sets the choose listener. init reads that list back and shows it, and each later
 * search pushes fresh tips in through updateList. When a tip with a point is tapped, the fragment
 * notifies the listener, hides the keyboard, hides itself and empties the list, so old tips are
 * gone when it is shown again.
 */
package com.gb.meltetia.modules.store.map;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.help.Tip;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PlaceSearchListFragment extends BaseListFragment<PlaceSearchListAdapter, PlaceSearchListContact.Presenter> implements PlaceSearchListContact.View {

    /**
     * Most recent tip list handed to the adapter; every updateList call replaces it.
     */
    private List<Tip> mCurList;
    private OnPlaceChooseListener onPlaceChooseListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_place_search;
    }

    @Override
    protected void initImmersionBar() {
    }

    @Override
    protected PlaceSearchListAdapter getAdapter() {
        return new PlaceSearchListAdapter();
    }

    @Override
    protected PlaceSearchListContact.Presenter createPresenter() {
        return null;
    }

    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance; the list it holds may itself be null.
        mCurList = getArguments().getParcelableArrayList("list");
        initView();
        updateList(mCurList);
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, 8));
    }

    @Override
    public void getListData() {
        super.getListData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tips without a point are ignored because the listener receives only coordinates; with no
        // listener set, a tap does nothing at all.
        Tip tip = (Tip) adapter.getItem(position);
        if (tip == null
                || tip.getPoint() == null) {
            return;
        }
        if (onPlaceChooseListener != null) {
            LatLonPoint point = tip.getPoint();
            onPlaceChooseListener.onPlaceChoose(point);
            KeyboardUtils.hideSoftInput(((Activity) mContext));
            FragmentUtils.hide(this);
            clearList();
        }
    }

    @Override
    public boolean isLoadMoreEnable() {
        return false;
    }

    public void updateList(List<Tip> list) {
        mCurList = list;
        setDataAuto(list, null);
    }

    public void clearList() {
        if (mAdapter != null) mAdapter.setNewData(null);
    }

    public void setOnPlaceChooseListener(OnPlaceChooseListener onPlaceChooseListener) {
        this.onPlaceChooseListener = onPlaceChooseListener;
    }

    public static PlaceSearchListFragment newInstance(List<Tip> list, OnPlaceChooseListener listener) {
        Bundle bundle = new Bundle();
        // putParcelableArrayList needs an ArrayList, so the tips are copied into one; a null list
        // is stored as null.
        bundle.putParcelableArrayList("list", list == null ? null : new ArrayList<>(list));
        PlaceSearchListFragment fragment = new PlaceSearchListFragment();
        // The listener lives only in a field, not in the arguments bundle.
        if (listener != null) {
            fragment.setOnPlaceChooseListener(listener);
        }

        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnPlaceChooseListener {
        void onPlaceChoose(LatLonPoint point);
    }
}
