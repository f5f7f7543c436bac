/*
 * Shows a bottom sheet of position options as selectable tags and reports the chosen ones. The
 * constructor inflates the layout, wires the buttons and at once asks a PositionIntentionPresenter
 * for the list, with this dialog acting as its view. When the list arrives, the tags are filled
 * and the earlier selection is marked. Confirm passes FlexboxTag's selected tags to the listener,
 * and every dismiss detaches the presenter. onStart sizes the sheet to its content plus the
 * navigation bar height.
 */
package com.gb.meltetia.commonUI.positionIntention;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.R;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.meltetia.commonlibrary.view.flexboxtag.FlexboxTag;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class PositionIntentionChoosePop extends BottomSheetDialog implements PositionIntentionContact.View, View.OnClickListener {

    private View mContentView;
    private OnTagChooseListener onTagChooseListener;
    private ProgressBar pbLoading;
    private PositionIntentionPresenter mPositionIntentionPresenter;
    private FlexboxTag flexboxTag;
    /**
     * Applied only inside getPositionListSuccess. A value given to setSelectedData after the tags
     * are filled does not change them. With a cached list, that filling happens during
     * construction.
     */
    private List<BaseFlexboxTag> mCurrentSelectedTags;
    /**
     * Kept for fixHeight, which casts it to Activity to read the navigation bar height. A
     * non-Activity context makes that cast throw, and the catch there then skips all sizing.
     */
    private Context mContext;

    public PositionIntentionChoosePop(Context context, List<BaseFlexboxTag> currentSelectedIntentionCode) {
        super(context);
        mContext = context;
        mCurrentSelectedTags = currentSelectedIntentionCode;
        // initLayout must run first, because initView looks up children in mContentView and starts
        // the data load.
        initLayout(context);
        initView(mContentView);
    }

    private void initLayout(Context context) {
        mContentView = LayoutInflater.from(context).inflate(R.layout.pop_position_intention_choose, null);
        setContentView(mContentView);
    }

    private void initView(View contentView) {
        flexboxTag = contentView.findViewById(com.meltetia.commonlibrary.R.id.flexbox_tag);
        pbLoading = contentView.findViewById(R.id.pb_loading);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        TextView tvCancel = contentView.findViewById(R.id.cancel);
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        // Runs only after the views are found, because with a cached list the presenter may call
        // getPositionListSuccess before the constructor returns, and that method uses flexboxTag
        // and pbLoading.
        getData();
    }

    public void setSelectedData(List<BaseFlexboxTag> currentSelectedIntentionCode) {
        mCurrentSelectedTags = currentSelectedIntentionCode;
    }

    private void getData() {
        // Created once and reused. getData runs only from the constructor, so showing the same
        // instance again does not reload the list.
        if (mPositionIntentionPresenter == null) {
            mPositionIntentionPresenter = new PositionIntentionPresenter(this);
        }
        mPositionIntentionPresenter.getPositionList();
    }

    @Override
    public void onClick(View v) {
        // Any click other than cancel or confirm, and a confirm with no listener set, still ends
        // in dismiss.
        if (v.getId() == R.id.cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_confirm) {
            if (onTagChooseListener != null) {
                onTagChooseListener.onTagChoose(flexboxTag.getSelectedTags());
            }
            LogUtils.d("getSelectedTags:" + new Gson().toJson(flexboxTag.getSelectedTags()));
            dismiss();
        } else {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // Detaching comes after super.dismiss and covers every close path that goes through this
        // method, including cancel and confirm.
        super.dismiss();
        if (mPositionIntentionPresenter != null) {
            mPositionIntentionPresenter.detach();
        }
    }

    @Override
    public void getPositionListSuccess(List<PositionIntentionData> positions) {
        // The spinner is hidden even for a null or empty list, and in that case the tag area stays
        // as it was.
        pbLoading.setVisibility(View.GONE);
        if (positions != null && positions.size() > 0) {
            // The copy is needed because List<PositionIntentionData> cannot be assigned to
            // List<BaseFlexboxTag> under Java generics, even though each element implements
            // BaseFlexboxTag.
            List<BaseFlexboxTag> positionIntentionData = new ArrayList<>(positions);
            flexboxTag.setTags(positionIntentionData);
            flexboxTag.setCurrentSelectedTags(mCurrentSelectedTags);
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Loading feedback from the presenter uses the inline progress bar instead of a separate
     * dialog, and the message is not shown.
     */
    @Override
    public void showLoadingDialog(String message) {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoadingDialog() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showTip(String s) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the peek height is worked out again each time the dialog is
        // shown.
        fixHeight();
    }

    private void fixHeight() {
        if (mContentView == null) {
            return;
        }
        try {
            // The content's parent must carry a BottomSheetBehavior. If it does not,
            // BottomSheetBehavior.from throws and the catch leaves the default sizing.
            final View parent = (View) mContentView.getParent();
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(parent);
            // Measuring with UNSPECIFIED gives the content its full natural height. Example: 600
            // px of content plus a 126 px navigation bar gives a peek height of 726 px, so the
            // whole sheet shows without dragging.
            mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            behavior.setPeekHeight(mContentView.getMeasuredHeight() + ImmersionBar.getNavigationBarHeight((Activity) mContext));
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // Pins the sheet to the top, centred horizontally. The cast assumes the parent's
            // layout params come from a CoordinatorLayout, and a wrong type is also caught below.
            params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            parent.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnTagChooseListener {
        void onTagChoose(List<BaseFlexboxTag> intentionCode);
    }

    public void setOnTagChooseListener(OnTagChooseListener onTagChooseListener) {
        this.onTagChooseListener = onTagChooseListener;
    }

    /**
     * Reads FlexboxTag directly, so it reflects the current selection even when confirm was never
     * pressed.
     */
    public List<BaseFlexboxTag> getSelectedList() {
        return flexboxTag.getSelectedTags();
    }

}
