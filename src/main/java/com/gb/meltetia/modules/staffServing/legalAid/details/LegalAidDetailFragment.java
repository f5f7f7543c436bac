/*
 * Shows one legal aid record read-only. The fragment takes the record's guid from its arguments
 * and asks LegalAidDetailPresenter for the record. The presenter calls back into getDetailSuccess,
 * and setData then fills the bound views. newInstance must create the fragment, because init reads
 * the guid from the bundle that newInstance writes.
 */
package com.gb.meltetia.modules.staffServing.legalAid.details;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidData;
import com.meltetia.commonlibrary.view.InfoInputView;

public class LegalAidDetailFragment extends BaseFragment<LegalAidDetailContact.Presenter> implements LegalAidDetailContact.View {

    @BindView(R.id.iiv_status)
    InfoInputView iivStatus;
    @BindView(R.id.iiv_application_project)
    InfoInputView iiv_application_project;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.tv_result)
    TextView tv_result;


    @Override
    protected LegalAidDetailContact.Presenter createPresenter() {
        return new LegalAidDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.legal_aid_detail_fragment;
    }

    @Override
    public void init(android.view.View parent, Bundle savedInstanceState) {
        super.init(parent, savedInstanceState);
        // The key "id" must match the key newInstance writes. If the key is absent, the fetch is
        // sent with an empty guid.
        String guid = getArguments().getString("id", "");
        Presenter.getDetail(guid);
    }

    @Override
    public void getDetailSuccess(LegalAidData data) {
        setData(data);
    }

    /**
     * Only ever called with what the presenter hands over. A null record leaves every view as the
     * layout inflated it.
     */
    private void setData(LegalAidData data) {
        if (data == null) {
            return;
        }

        iivStatus.setRightText(data.getStatus());
        // An exact match on this literal status string gets the theme's primary colour. Any other
        // status text, including one that differs only by whitespace, gets the fixed blue.
        if (data.getStatus().equals("申请中")) {
            iivStatus.setRightTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            iivStatus.setRightTextColor(Color.parseColor("#4F93FE"));
        }
        iiv_application_project.setRightText(data.getTitle());
        tvReason.setText(data.getReason());

        // A null or zero-length result hides the whole result block. Any other text shows the
        // block with that text. Both branches set visibility explicitly, so the block never keeps
        // a stale state from an earlier call.
        if (StringUtils.isEmpty(data.getResult())) {
            ll_result.setVisibility(View.GONE);
        } else {
            ll_result.setVisibility(View.VISIBLE);
            tv_result.setText(data.getResult());
        }


    }

    /**
     * Stores the guid under "id", the key init reads back.
     */
    public static LegalAidDetailFragment newInstance(String guid) {
        Bundle args = new Bundle();
        args.putString("id", guid);
        LegalAidDetailFragment fragment = new LegalAidDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


}
