/*
 * Shows a popup with a salary and a welfare tag group that the user picks from and then resets or
 * confirms. Setup binds the views and creates a presenter that asks for both lists. Each list
 * returns through its success callback, gains a leading "unlimited" entry and is loaded into its
 * FlexboxTag along with any selection given earlier to setSelectedData. Group selection counts
 * feed the confirm label, and closing the popup detaches the presenter.
 */
package com.gb.meltetia.main.filterdialog.salaryWelfare;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryWelfareFilterData;
import com.gb.meltetia.main.filterdialog.BaseFilterPop;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.meltetia.commonlibrary.view.flexboxtag.FlexboxTag;

import java.util.ArrayList;
import java.util.List;

public class SalaryWelfareFilterPop extends BaseFilterPop implements SalaryWelfareFilterContact.View, View.OnClickListener {

    private FlexboxTag flexboxTagSalary;
    private FlexboxTag flexboxTagWelfare;
    private Button btnReset;
    private Button btnConfirm;
    private ProgressBar pbLoadingSalary;
    private ProgressBar pbLoadingWelfare;

    /**
     * May stay null; the buttons then just close the popup.
     */
    private OnFilterListener mOnFilterListener;
    private SalaryWelfareFilterPresenter mPresenter;
    private int mSalarySelectedCount;
    private int mWelfareSelectedCount;

    /**
     * Selections to restore, applied only in the success callbacks, so lists set after a delivery
     * take effect on the next one.
     */
    private List<BaseFlexboxTag> mCurrentSalarySelectedTags;
    private List<BaseFlexboxTag> mCurrentWelfareSelectedTags;


    public SalaryWelfareFilterPop(Context context) {
        super(context);
    }

    public SalaryWelfareFilterPop(Context context, boolean isWrapContent) {
        super(context, isWrapContent);
    }

    public void setSelectedData(List<BaseFlexboxTag> selectedSalaryTags, List<BaseFlexboxTag> selectedWelfareTags) {
        mCurrentSalarySelectedTags = selectedSalaryTags;
        mCurrentWelfareSelectedTags = selectedWelfareTags;
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        flexboxTagSalary = (FlexboxTag) view.findViewById(R.id.flexbox_tag_salary);
        flexboxTagWelfare = (FlexboxTag) view.findViewById(R.id.flexbox_tag_welfare);
        pbLoadingSalary = (ProgressBar) view.findViewById(R.id.pb_loading_salary);
        pbLoadingWelfare = (ProgressBar) view.findViewById(R.id.pb_loading_welfare);
        btnReset = (Button) view.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(this);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        // Both counts are kept because each group reports only its own.
        flexboxTagSalary.setOnSelectedCountListener(new FlexboxTag.OnSelectedCountListener() {
            @Override
            public void onSelectedCount(int count) {
                mSalarySelectedCount = count;
                setSelectedCount();
            }
        });
        flexboxTagWelfare.setOnSelectedCountListener(new FlexboxTag.OnSelectedCountListener() {
            @Override
            public void onSelectedCount(int count) {
                mWelfareSelectedCount = count;
                setSelectedCount();
            }
        });

        // Must follow the bindings above: cached data can come back synchronously from the
        // presenter, and the callbacks use the tag views.
        initData();
    }

    /**
     * With 2 salary tags and 1 welfare tag selected the label reads 确定(3); with a total of 0 the
     * three extra parts are empty, leaving 确定 alone.
     */
    private void setSelectedCount() {
        int totalCount = mSalarySelectedCount + mWelfareSelectedCount;
        btnConfirm.setText(
                SpanUtils.with(btnConfirm)
                        .create()
                        .append("确定")
                        .append(totalCount == 0 ? "" : "(")
                        .append(totalCount == 0 ? "" : String.valueOf(totalCount))
                        .append(totalCount == 0 ? "" : ")")
        );
    }

    private void initData() {
        mPresenter = new SalaryWelfareFilterPresenter(this);
        mPresenter.getSalaryFilterData();
        mPresenter.getWelfareFilterData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_reset:
                // Both groups are cleared before notifying; a reset passes no tag lists to the
                // listener.
                flexboxTagSalary.reset();
                flexboxTagWelfare.reset();
                if (mOnFilterListener!=null)mOnFilterListener.onFilterReset();
                dismiss();
                break;
            case R.id.btn_confirm:

                // Selections are read from the tag groups at click time, not from the lists given
                // to setSelectedData.
                if (mOnFilterListener!=null)mOnFilterListener.onFilterConfirm(flexboxTagSalary.getSelectedTags(),flexboxTagWelfare.getSelectedTags());
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Null only if the popup closes before initData has created the presenter.
        if (mPresenter != null)
            mPresenter.detach();
    }

    @Override
    public void showLoadingDialog(String msg) {
        // The loading callbacks cannot tell the two requests apart, so both bars change together.
        pbLoadingSalary.setVisibility(View.VISIBLE);
        pbLoadingWelfare.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        pbLoadingSalary.setVisibility(View.GONE);
        pbLoadingWelfare.setVisibility(View.GONE);
    }

    public void setOnFilterListener(OnFilterListener onFilterListener) {
        mOnFilterListener = onFilterListener;
    }

    @Override
    public void getSalaryFilterDataSuccess(List<SalaryWelfareFilterData> data) {
        // Null or empty lists are ignored and the previous tags stay. The "unlimited" entry is
        // inserted into the passed list itself before it is copied.
        if (data!=null&&data.size()>0){
            data.add(0,new SalaryWelfareFilterData("unlimited","不限",true,true));
            List<BaseFlexboxTag> tagList = new ArrayList<>(data);
            flexboxTagSalary.setTags(tagList);

            // Applies the setSelectedData selection after every setTags, whether the list came
            // from the cache or the network.
            flexboxTagSalary.setCurrentSelectedTags(mCurrentSalarySelectedTags);
        }
    }

    @Override
    public void getWelfareFilterDataSuccess(List<SalaryWelfareFilterData> data) {
        if (data!=null&&data.size()>0){
            data.add(0,new SalaryWelfareFilterData("unlimited","不限",true,true));

            List<BaseFlexboxTag> tagList = new ArrayList<>(data);
            flexboxTagWelfare.setTags(tagList);
            flexboxTagWelfare.setCurrentSelectedTags(mCurrentWelfareSelectedTags);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_salary_welfare_filter;
    }

    /**
     * onFilterConfirm receives each group's selection as it stands when confirm is pressed.
     */
    public interface OnFilterListener {
        void onFilterReset();
        void onFilterConfirm(List<BaseFlexboxTag> selectedSalaryTags,List<BaseFlexboxTag> selectedWelfareTags);
    }

}
