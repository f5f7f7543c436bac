/*
 * Position filter pop-up that shows job positions as selectable tags and reports the choice to a
 * listener. Building the content view creates a PositionFilterPresenter and requests the list at
 * once. When the list arrives, an "unlimited" entry is put first if it is missing, the list goes
 * into the FlexboxTag, and the selection from setSelectedData is applied again. Confirm and reset
 * each notify the listener and dismiss, and dismissing detaches the presenter.
 */
package com.gb.meltetia.main.filterdialog.positionfilter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.commonUI.positionIntention.PositionIntentionData;
import com.gb.meltetia.main.filterdialog.BaseFilterPop;
import com.meltetia.commonlibrary.R;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.meltetia.commonlibrary.view.flexboxtag.FlexboxTag;

import java.util.ArrayList;
import java.util.List;

public class PositionFilterPop extends BaseFilterPop implements PositionFilterContact.View, View.OnClickListener, FlexboxTag.OnSelectedCountListener {

    private FlexboxTag flexboxTag;

    private ProgressBar pbLoading;
    private Button btnConfirm;

    private OnFilterListener mOnFilterListener;

    /**
     * Applied after each list arrives, so it must be set before the data loads for those tags to
     * appear selected.
     */
    private List<BaseFlexboxTag> mCurrentSelectedTags;

    private PositionFilterPresenter mPositionFilterPresenter;

    public PositionFilterPop(Context context) {
        super(context);
    }

    public PositionFilterPop(Context context, boolean darkFont) {
        super(context, darkFont);
    }


    public void setSelectedData(List<BaseFlexboxTag> selectedTags) {
        mCurrentSelectedTags = selectedTags;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // flexbox_tag comes from the common library's R, while the other ids come from the app's
        // R.
        flexboxTag = contentView.findViewById(R.id.flexbox_tag);
        pbLoading = contentView.findViewById(com.gb.meltetia.R.id.pb_loading);
        Button btnReset = contentView.findViewById(com.gb.meltetia.R.id.btn_reset);
        btnReset.setOnClickListener(this);
        btnConfirm = contentView.findViewById(com.gb.meltetia.R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);
        flexboxTag.setOnSelectedCountListener(this);
        // Runs from onCreateContentView, so the request starts when the content view is built, not
        // when the pop-up is shown.
        initData();
    }

    private void initData() {
        mPositionFilterPresenter = new PositionFilterPresenter(this);
        mPositionFilterPresenter.getPositionList();
    }


    @Override
    public int getLayoutId() {
        return com.gb.meltetia.R.layout.pop_position_filter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.gb.meltetia.R.id.btn_confirm:
                // The listener gets the selected tags before dismiss; with no listener the pop-up
                // simply closes.
                if (mOnFilterListener != null) {
                    mOnFilterListener.onFilterConfirm(flexboxTag.getSelectedTags());
                }
                dismiss();
                break;
            case com.gb.meltetia.R.id.btn_reset:
                // The tags are cleared first, so getSelectedList already returns the reset state
                // when onFilterReset runs.
                flexboxTag.reset();
                if (mOnFilterListener != null) {
                    mOnFilterListener.onFilterReset();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Null when the content view was never built, since initData creates it.
        if (mPositionFilterPresenter != null) {
            mPositionFilterPresenter.detach();
        }
    }

    @Override
    public void getPositionListSuccess(List<PositionIntentionData> filterDataList) {
        // A null or empty list leaves the tags as they were.
        if (filterDataList != null && filterDataList.size() > 0) {
            boolean hasUnlimited = false;
            for (int i = 0; i < filterDataList.size(); i++) {
                if (filterDataList.get(i).getCode().equals("unlimited")) {
                    hasUnlimited = true;
                    break;
                }
            }
            if (!hasUnlimited) {
                // Inserted at index 0 of the passed list itself; checking for the code first keeps
                // a second entry out when the list already carries one, such as a list read back
                // from the cache.
                filterDataList.add(0, new PositionIntentionData("不限", "unlimited", true, true));
            }
            // Copied into a list of the base tag type because setTags takes BaseFlexboxTag
            // elements.
            List<BaseFlexboxTag> list = new ArrayList<>(filterDataList);
            flexboxTag.setTags(list);
            flexboxTag.setCurrentSelectedTags(mCurrentSelectedTags);
        }
    }


    @Override
    public void showLoadingDialog(String content) {
        // Loading shows as an inline progress bar rather than a dialog.
        pbLoading.setVisibility(View.VISIBLE);
    }


    @Override
    public void dismissLoadingDialog() {
        pbLoading.setVisibility(View.GONE);
    }

    public List<BaseFlexboxTag> getSelectedList() {
        return flexboxTag.getSelectedTags();
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        mOnFilterListener = onFilterListener;
    }

    @Override
    public void onSelectedCount(int count) {

        // With count 0 the label is plain 确定; with count 3 it becomes 确定(3).
        btnConfirm.setText(SpanUtils.with(btnConfirm)
                .create().append("确定")
                .append(count == 0 ? "" : "(")
                .append(count == 0 ? "" : String.valueOf(count))
                .append(count == 0 ? "" : ")"));
    }

    public interface OnFilterListener {
        void onFilterConfirm(List<BaseFlexboxTag> selectedTags);

        void onFilterReset();
    }
}
