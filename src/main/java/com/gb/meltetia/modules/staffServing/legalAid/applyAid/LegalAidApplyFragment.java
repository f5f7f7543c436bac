/*
 * Lets a staff member file a legal aid request by picking a topic from a fixed list and typing a
 * reason. The title field opens a list picker, a text watcher keeps a character counter, and the
 * apply button checks both inputs before passing them to the presenter. On success a dialog is
 * shown; confirming it pops this fragment and then notifies the listener given to newInstance.
 */
package com.gb.meltetia.modules.staffServing.legalAid.applyAid;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;
import com.meltetia.commonlibrary.view.listPicker.ListPickerManager;

import java.util.ArrayList;
import java.util.List;

public class LegalAidApplyFragment extends BaseFragment<LegalAidApplyContact.Presenter> implements LegalAidApplyContact.View {

    @BindView(R.id.iiv_title)
    InfoInputView iiv_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_limited)
    TextView tv_limited;
    /**
     * Kept as a field so onDestroy can dismiss the dialog if it is still showing.
     */
    private TipConfirmDialog mTipConfirmDialog;
    /**
     * Held only in memory, not in the arguments bundle. A null value simply skips the callback.
     */
    private OnApplySuccessListener onApplySuccessListener;


    /**
     * Created on the first tap of the title field and reused afterwards.
     */
    private ListPickerManager mListPickerManager;

    @Override
    protected LegalAidApplyContact.Presenter createPresenter() {
        return new LegalAidApplyPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.legal_aid_apply_fragment;
    }

    @Override
    public void init(View rootView, Bundle savedInstanceState) {
        super.init(rootView, savedInstanceState);
        initView();
    }


    private void initView() {
        iiv_title.setOnForegroundForClickListener(() -> {
            if (null == mListPickerManager) {
                mListPickerManager = new ListPickerManager(mContext);
            }
            // The list is rebuilt on each tap. The text of the picked item, not its position,
            // becomes the title.
            List<String> datas = new ArrayList<>();
            datas.add("劳动合同签订");
            datas.add("加班");
            datas.add("试用期");
            datas.add("环境健康");
            datas.add("拖欠工资");
            datas.add("其他");
            mListPickerManager.showPickerView(datas);
            mListPickerManager.setOnItemSelectedListener(new ListPickerManager.OnItemSelectedListener() {
                @Override
                public void onItemSelected(String item, int pos) {
                    iiv_title.setText(item);
                }
            });
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 200, for example 37/200. The watcher only displays
                // the count and does not itself cut input at 200.
                tv_limited.setText(s.length() + "/200");
            }
        });
    }


    @OnClick(R.id.tv_apply)
    public void click2Apply(View view) {
        // Validation checks the topic first, then the reason. The first missing input shows a tip
        // and stops, so the presenter is only called when both are set.
        if (StringUtils.isEmpty(iiv_title.getContent())) {
            showTip("请选择申请项目");
            return;
        }
        // The reason is trimmed, so whitespace alone counts as empty, and the trimmed text is what
        // gets sent.
        String content = et_content.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            showTip("请输入申请原因");
            return;
        }
        Presenter.apply(iiv_title.getContent(), content);
    }

    @Override
    public void applySuccess() {
        mTipConfirmDialog = new TipConfirmDialog(mContext)
                .setTitle("提交成功！")
                .setDialogMessage("我们法律顾问将会尽快联系您并为您解答问题~")
                .build()
                .setOnConfirmListener(() -> {
                    // Popping returns the user to the previous screen. The listener, if one is
                    // set, is called after the pop is requested.
                    FragmentUtils.pop(getSupportFragmentManager());
                    if (null != onApplySuccessListener) {
                        onApplySuccessListener.onApplySuccess();
                    }
                });
        mTipConfirmDialog.show();

    }

    public void setOnApplySuccessListener(OnApplySuccessListener onApplySuccessListener) {
        this.onApplySuccessListener = onApplySuccessListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the fragment.
        if (null != mTipConfirmDialog) {
            mTipConfirmDialog.dismiss();
        }
    }

    public static LegalAidApplyFragment newInstance(OnApplySuccessListener onApplySuccessListener) {
        // The bundle stays empty; the listener is set directly on the instance.
        Bundle bundle = new Bundle();
        LegalAidApplyFragment fragment = new LegalAidApplyFragment();
        fragment.setOnApplySuccessListener(onApplySuccessListener);
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OnApplySuccessListener {
        void onApplySuccess();
    }
}
