/*
 * Shows a popup listing three fixed sort options in a RecyclerView. Tapping a row moves the check
 * to it, reports the chosen option to the listener and closes the popup; setCurrentSelected
 * restores an earlier choice by code once the list exists.
 */
package com.gb.meltetia.main.filterdialog.sortfilter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.main.filterdialog.BaseFilterPop;
import com.meltetia.commonlibrary.R;

import java.util.ArrayList;
import java.util.List;

public class SortFilterPop extends BaseFilterPop implements BaseQuickAdapter.OnItemClickListener {

    private SortFilterAdapter mAdapter;

    private OnSortFilterListener onSortFilterListener;

    public SortFilterPop(Context context) {
        super(context);
    }

    public SortFilterPop(Context context, boolean isWrapContent) {
        super(context, isWrapContent);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The RecyclerView id comes from the common library's R, while the layout id in
        // getLayoutId comes from the app's R.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SortFilterAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The first option starts checked, so a fresh popup shows the default order selected until
        // setCurrentSelected or a tap changes it.
        mAdapter.setNewData(generateData());
    }

    /**
     * Needs initView to have run, since it reads the adapter; a null argument or a code not in the
     * list leaves the current check unchanged.
     */
    public void setCurrentSelected(SortFilterData currentSelected) {
        if (currentSelected == null) return;
        for (SortFilterData sortFilterData : mAdapter.getData()) {
            if (sortFilterData.getNo().equals(currentSelected.getNo())) {
                mAdapter.singleCheck(sortFilterData.getNo());
            }
        }
    }


    private List<SortFilterData> generateData() {
        List<SortFilterData> data = new ArrayList<>();
        data.add(new SortFilterData("default", "综合排序", true));
        data.add(new SortFilterData("createDate_desc", "最近发布", false));
        data.add(new SortFilterData("salary_desc", "薪资降序", false));
        return data;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SortFilterData item = (SortFilterData) adapter.getItem(position);
        // A position with no item is ignored; otherwise the check moves before the listener runs,
        // so the list state matches what the listener receives.
        if (item == null) {
            return;
        }
        mAdapter.singleCheck(item.getNo());
        if (onSortFilterListener != null) onSortFilterListener.onSortFilter(item);
        dismiss();
    }

    public void setOnSortFilterListener(OnSortFilterListener onSortFilterListener) {
        this.onSortFilterListener = onSortFilterListener;
    }

    @Override
    public int getLayoutId() {
        return com.gb.meltetia.R.layout.pop_sort_filter;
    }

    public interface OnSortFilterListener {
        void onSortFilter(SortFilterData data);
    }
}
