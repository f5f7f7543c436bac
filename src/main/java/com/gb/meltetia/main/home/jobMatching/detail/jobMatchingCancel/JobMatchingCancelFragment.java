/*
 * Screen that ends a job match: the user picks one of three fixed reasons, types a detail text and
 * confirms. The match id comes from the arguments that newInstance sets. The confirm click checks
 * both inputs and passes them to the presenter. The presenter's success callback pops this
 * fragment, calls the optional listener and posts a status-change event on RxBus. The reason
 * picker is rebuilt on every tap and destroyed with the fragment.
 */
package com.gb.meltetia.main.home.jobMatching.detail.jobMatchingCancel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.main.home.jobMatching.JobMatchingStatusChangedEvent;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV2;
import com.threshold.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 终止匹配
 */
public class JobMatchingCancelFragment extends BaseFragment<JobMatchingCancelContact.Presenter> implements JobMatchingCancelContact.View {

    @BindView(R.id.iiv_reason)
    InfoInputView iivReason;
    @BindView(R.id.et_content)
    EditText etContent;

    @BindView(R.id.tv_limited)
    TextView tv_limited;

    /**
     * Match id read from the "id" argument in init; it is sent with the cancel request and with
     * the broadcast event.
     */
    private String mId;
    /**
     * At most one picker exists at a time: each tap destroys the previous one before creating a
     * new one, and onDestroy destroys the last one.
     */
    private ListPickerManagerV2 listPickerManagerV2;
    /**
     * Held only in this field and set by newInstance. It may be null, which
     * cancelJobMatchingSuccess checks.
     */
    private OnCancelJobMatchingSuccessListener onCancelJobMatchingSuccessListener;

    @Override
    protected int getLayoutId() {
        return R.layout.job_matching_cancel_fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.statusBarColor(R.color.white).init();
    }

    @Override
    protected JobMatchingCancelContact.Presenter createPresenter() {
        return new JobMatchingCancelPresenter(this);
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        // Requires arguments that contain "id", as newInstance provides; without any arguments
        // getArguments() returns null and this line throws.
        mId = getArguments().getString("id");

        iivReason.setOnForegroundForClickListener(() -> {
            if (listPickerManagerV2 != null) {
                listPickerManagerV2.destroy();
            }
            listPickerManagerV2 = new ListPickerManagerV2(mContext);
            List<String> data = new ArrayList<>();
            data.add("服务质量太差");
            data.add("长期匹配失败");
            data.add("推荐职位不合适");

            listPickerManagerV2.show();
            listPickerManagerV2.setPickData(data);
            // The chosen item becomes the reason text, which click2Confirm reads back through
            // getContent.
            listPickerManagerV2.setOnItemSelectedListener((item, index) -> iivReason.setText(item));
        });


        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only displays the count and enforces nothing; for example, 37 characters show as
                // 37/200.
                tv_limited.setText(editable.length() + "/200");
            }
        });


    }

    @OnClick(R.id.tv_confirm)
    public void click2Confirm(View v) {
        // Checks run in order and stop at the first failure with a toast: empty reason first, then
        // empty detail. The request goes out only when both are non-empty.
        if (iivReason.getContent().isEmpty()) {
            ToastUtils.showCenterToast(mContext, "取消原因不能为空!");
            return;
        }

        String content = etContent.getText().toString();
        if (content.isEmpty()) {
            ToastUtils.showCenterToast(mContext, "具体原因不能为空!!");
            return;
        }

        Presenter.cancelJobMatching(mId, iivReason.getContent(), content);
    }

    @Override
    public void cancelJobMatchingSuccess() {
        // Pops first, then calls the listener, then broadcasts. The event carries this id with
        // status 4, which JobMatchingListFragment applies to the matching row and the list adapter
        // renders in grey.
        FragmentUtils.pop(getSupportFragmentManager());
        if (onCancelJobMatchingSuccessListener != null) {
            onCancelJobMatchingSuccessListener.onCancelJobMatching();
        }

        //广播
        RxBus.getDefault().post(new JobMatchingStatusChangedEvent(mId, 4));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (listPickerManagerV2 != null) {
            listPickerManagerV2.destroy();
        }
    }

    /***************************** method **********************************/
    public static JobMatchingCancelFragment newInstance(String id, OnCancelJobMatchingSuccessListener onCancelJobMatchingSuccessListener) {
        Bundle args = new Bundle();
        args.putString("id", id);
        JobMatchingCancelFragment fragment = new JobMatchingCancelFragment();
        fragment.setOnCancelJobMatchingSuccessListener(onCancelJobMatchingSuccessListener);
        fragment.setArguments(args);
        return fragment;
    }

    private void setOnCancelJobMatchingSuccessListener(OnCancelJobMatchingSuccessListener onCancelJobMatchingSuccessListener) {
        this.onCancelJobMatchingSuccessListener = onCancelJobMatchingSuccessListener;
    }

    public interface OnCancelJobMatchingSuccessListener {
        void onCancelJobMatching();
    }
}
