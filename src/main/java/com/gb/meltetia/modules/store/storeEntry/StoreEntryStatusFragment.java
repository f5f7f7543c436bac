/*
 * Shows the review state of a store's entry application, using a StoreInfo passed in the arguments
 * under the key "storeInfo". init reads that object and switches on its status to show either the
 * under-review panel or the rejected panel with its reason, and sets the title to match. It also
 * draws a thin rounded outline around the reason box. Tapping modify opens StoreEntryActivity and
 * hands this fragment to MyFragmentUtilsWrapper.removeDelay. The fragment has to be built through
 * newInstance, because init expects the arguments Bundle to exist.
 */
package com.gb.meltetia.modules.store.storeEntry;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.modules.store.StoreInfo;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.view.TitleBar;
import com.noober.background.drawable.DrawableCreator;

import java.util.Objects;

/**
 * 门店入驻状态
 */
public class StoreEntryStatusFragment extends BaseFragment {

    @BindView(R.id.ll_under_review)
    LinearLayout ll_under_review;
    @BindView(R.id.ll_no_pass_reason)
    LinearLayout ll_no_pass_reason;
    @BindView(R.id.ll_no_pass)
    LinearLayout ll_no_pass;
    @BindView(R.id.tv_reason)
    TextView tv_reason;

    @BindView(com.meltetia.commonlibrary.R.id.titleBar)
    TitleBar titleBar;


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_entry_status;
    }


    @Override
    public void init(View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);

        // requireNonNull throws if the fragment was created without arguments. getParcelable
        // returns null when the key is absent, and getStatus below would then throw.
        StoreInfo storeInfo = Objects.requireNonNull(getArguments()).getParcelable("storeInfo");

        // A Java switch on a null String throws a NullPointerException, so the status must be set.
        switch (storeInfo.getStatus()) {
            // PASSED and any unlisted code leave panel visibility and title as the layout defines
            // them.
            case StoreStatus.PASSED:
                break;
            case StoreStatus.UNDER_REVIEW:
                ll_under_review.setVisibility(View.VISIBLE);
                ll_no_pass.setVisibility(View.GONE);
                titleBar.setTitle("审核中");
                break;
            case StoreStatus.REJECT:
                ll_under_review.setVisibility(View.GONE);
                ll_no_pass.setVisibility(View.VISIBLE);
                tv_reason.setText(storeInfo.getNoPassReason());
                titleBar.setTitle("审核不通过");
                break;
        }

        // The 5dp corner and 1dp stroke are applied whatever the status is, even when the reason
        // panel stays hidden.
        Drawable drawable = new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(5))
                .setStrokeColor(getResources().getColor(R.color.global_line_color))
                .setStrokeWidth(SizeUtils.dp2px(1))
                .build();
        ll_no_pass_reason.setBackground(drawable);
    }

    @OnClick(R.id.tv_modify)
    public void click2Modify(View view) {
        // The entry screen is started first. Only then is this fragment passed to the delayed
        // removal helper.
        StoreEntryActivity.start(mContext);
        MyFragmentUtilsWrapper.removeDelay(this);
    }

    /**
     * The object is stored under "storeInfo", the same key init reads back.
     */
    public static StoreEntryStatusFragment newInstance(StoreInfo storeInfo) {
        Bundle args = new Bundle();
        args.putParcelable("storeInfo", storeInfo);
        StoreEntryStatusFragment fragment = new StoreEntryStatusFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
