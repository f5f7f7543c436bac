/*
 * Shows a dropdown popup that lists entries, or an empty-state panel when there are none. The
 * constructor stores the list and the listener. The popup library later calls onCreate, which
 * inflates the layout and binds the adapter; setNewData and toggleEmpty then keep the adapter and
 * the two panels in step. Tapping a row passes its entity to the listener and closes the popup.
 * Tapping a row's child view deletes that title from local history, reloads the history and
 * rebinds the list.
 */
package com.gb.meltetia.splash.list;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.modules.login.HistoryAccountUtils;
import com.meltetia.commonlibrary.view.RoundRectOutlineProvider;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.ArrayList;
import java.util.List;

public class ListPopup extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener
        , BaseQuickAdapter.OnItemChildClickListener {

    private Context mContext;

    private RecyclerView recyclerView;

    private OnItemChooseListener onItemChooseListener;

    private LinearLayout llRoot;

    private LinearLayout llEmptyRoot;

    private ListPopupAdapter mAdapter;

    private List<ListPopupEntity> data;

    /**
     * Leaves the data and the listener unset, so a tapped row still closes the popup but reports
     * no choice.
     */
    public ListPopup(Context context) {
        super(context);

    }

    public ListPopup(Context context, List<ListPopupEntity> data, OnItemChooseListener onItemChooseListener) {
        super(context);
        this.mContext = context;
        this.onItemChooseListener = onItemChooseListener;
        this.data = data;
    }

    /**
     * Needs onCreate to have run first, because the adapter is only built there. It also re-checks
     * which panel should be visible after the data is swapped.
     */
    public void setNewData(List<ListPopupEntity> data) {
        this.data = data;
        mAdapter.setNewData(data);

        toggleEmpty();
    }


    @Override
    protected void onCreate() {
        super.onCreate();


        llEmptyRoot = findViewById(R.id.llEmptyRoot);

        llRoot = findViewById(R.id.llRoot);
        // Both panels are clipped to the same rounded outline, so whichever one is visible has the
        // same shape.
        llRoot.setOutlineProvider(new RoundRectOutlineProvider(30.0F, 0.2F));
        llRoot.setClipToOutline(true);

        llEmptyRoot.setOutlineProvider(new RoundRectOutlineProvider(30.0F, 0.2F));
        llEmptyRoot.setClipToOutline(true);

        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SpacesItemDecoration(1));
        mAdapter = new ListPopupAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Binds the list given to the constructor. The toggleEmpty call right after it then picks
        // between the list panel and the empty panel.
        mAdapter.setNewData(data);
        recyclerView.setAdapter(mAdapter);

        toggleEmpty();

    }


    /**
     * Exactly one of the two panels is visible: the empty panel when the adapter holds no rows,
     * the list panel otherwise.
     */
    private void toggleEmpty() {
        if (mAdapter.getData().isEmpty()) {
            llEmptyRoot.setVisibility(View.VISIBLE);
            llRoot.setVisibility(View.GONE);
        } else {
            llEmptyRoot.setVisibility(View.GONE);
            llRoot.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_list;
    }


    /**
     * 列表弹框的item选择监听
     */
    public interface OnItemChooseListener {
        void onItemChoose(ListPopupEntity targetDepartment);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // If there is no item at this position, the tap is ignored and the popup stays open.
        ListPopupEntity position1 = (ListPopupEntity) adapter.getItem(position);
        if (position1 == null) {
            return;
        }

        if (onItemChooseListener != null) {
            onItemChooseListener.onItemChoose(position1);
        }

        dismiss();
    }

    /**
     * Fires for the child view that the adapter registers on each row. Instead of removing the row
     * in place, the list is rebuilt from the reloaded history so it matches storage. If the last
     * entry was removed, setNewData switches to the empty panel. The popup stays open either way.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ListPopupEntity targetDepartment = (ListPopupEntity) adapter.getItem(position);
        if (targetDepartment == null) {
            return;
        }
        HistoryAccountUtils.remove(mContext, targetDepartment.getTitle());

        List<String> historyAccountInfos = HistoryAccountUtils.getLocalSearchHistory(mContext);
        List<ListPopupEntity> popupEntities = new ArrayList<>();

        // A null history is treated as an empty list, which shows the empty panel.
        if (historyAccountInfos != null) {
            for (int i = 0; i < historyAccountInfos.size(); i++) {

                popupEntities.add(new ListPopupEntity(historyAccountInfos.get(i)));
            }

        }


        setNewData(popupEntities);
    }
}
