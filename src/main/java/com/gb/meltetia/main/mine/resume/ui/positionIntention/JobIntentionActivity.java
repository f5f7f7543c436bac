/*
 * Lets the user create or edit a resume job intention made of city, salary and position. When the
 * screen is opened through start with an IntentionBean, that bean prefills the three inputs and
 * saving sends an update with its id; with no bean, saving sends an add. Each input opens its own
 * chooser: a tag popup, a city fragment, or a salary list loaded through a second presenter. The
 * choice is written to the field and to mCity, mSalary or mPosition, and those three strings are
 * what gets saved. On success a JobIntentionChangeEvent is posted on RxBus and the screen
 * finishes.
 */
package com.gb.meltetia.main.mine.resume.ui.positionIntention;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.commonUI.addressSelector.AddressSelectorDialog;
import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryIntentionChooseContact;
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryIntentionChoosePresenter;
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryWelfareFilterData;
import com.gb.meltetia.commonUI.positionIntention.PositionIntentionChoosePop;
import com.gb.meltetia.framework.BaseActivity;
import com.gb.meltetia.main.mine.resume.entity.IntentionBean;
import com.gb.meltetia.main.mine.resume.event.JobIntentionChangeEvent;
import com.gb.meltetia.main.mine.resume.ui.createresume.ChooseAreaFragment;
import com.meltetia.commonlibrary.util.MyFragmentUtilsWrapper;
import com.meltetia.commonlibrary.util.ToastUtils;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.flexboxtag.BaseFlexboxTag;
import com.meltetia.commonlibrary.view.listPicker.ListPickerManagerV2;
import com.threshold.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 求职意向
 */

public class JobIntentionActivity extends BaseActivity<PositionIntentionContact.Presenter> implements PositionIntentionContact.View,View.OnClickListener {

    private InfoInputView iiv_area, iiv_job, iivSalary;
    @Override
    protected PositionIntentionContact.Presenter createPresenter() {
        // BaseActivity calls this factory, and the activity acts as the presenter's view, so add
        // and update results come back to the success callbacks below.
        return new PositionIntentionPresenter(this);
    }
    private IntentionBean mIntentionData;
    @Override
    protected void init(final Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the bus registration lasts exactly as
        // long as the activity.
        RxBus.getDefault().register(this);
       // Null when the screen is opened for a new intention; this null is what onClick uses to
       // choose between add and update.
       mIntentionData = getIntent().getParcelableExtra("entity");
         initView();
        // setData must run after initView because it writes into the views that initView looks up.
        setData(mIntentionData);
    }
    private TextView SaveText;
    private void initView(){
        SaveText = findViewById(R.id.save);
        SaveText.setOnClickListener(this);
        iiv_area = findViewById(R.id.iiv_area);
        iiv_job = findViewById(R.id.iiv_job);
        iivSalary = findViewById(R.id.iiv_salary);
        iiv_job.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                // A fresh popup is built on every click and seeded with the tags chosen last time,
                // so earlier choices show as selected.
                mPositionIntentionChoosePop = new PositionIntentionChoosePop(JobIntentionActivity.this, mSelectedJob);
                mPositionIntentionChoosePop.setOnTagChooseListener(new PositionIntentionChoosePop.OnTagChooseListener() {
                    @Override
                    public void onTagChoose(List<BaseFlexboxTag> tags) {
                        mSelectedJob = tags;

                        SpanUtils spanUtils = new SpanUtils();
                        if (tags != null) {
                            if (tags.size() > 0) {
                                for (int i = 0; i < tags.size(); i++) {
                                    // Every tag name gets a trailing "、", so tags A and B give
                                    // "A、B、"; the last separator is stripped below, leaving "A、B".
                                    spanUtils.append(tags.get(i).getTagName()).append("、");

                                }
                            }
                        }
                        // With null or no tags the text is empty, which also clears mPosition and
                        // so blocks saving.
                        String message = spanUtils.create().toString();
                        if(message.endsWith("、")){
                            message = message.substring(0,message.length() - 1);
                        }
                        iiv_job.setText(message);
                        // The joined text is what gets saved as the position, not the tag list.
                        mPosition = message;


                    }
                });
                mPositionIntentionChoosePop.show();
            }
        });
        iivSalary.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                getSalaryData();

            }
        });

        iiv_area.setOnForegroundForClickListener(new InfoInputView.OnForegroundForClickListener() {
            @Override
            public void onForegroundForClick() {
                // Shows the city chooser from the bottom inside rl_container; its callback
                // receives the chosen cities.
                MyFragmentUtilsWrapper.addDefaultFromBottom(getSupportFragmentManager(), ChooseAreaFragment.newInstance(new Function1<List<City>, Unit>() {
                    @Override
                    public Unit invoke(List<City> cities) {
                        List<String> list = new ArrayList<>();
                        for(int i=0;i<cities.size();i++){

                            list.add(cities.get(i).getName());

                        }
                        // Names are joined with "、", so two cities X and Y give "X、Y"; an empty
                        // list gives an empty string, which blocks saving.
                        mCity = TextUtils.join("、",list);
                        iiv_area.setText(mCity);
                        return null;
                    }
                }), R.id.rl_container);
            }
        });


    }

    /**
     * Only non-empty bean fields are copied, so a missing value leaves its field as laid out and
     * its saved value null. Only the city also switches to the deep gray text color.
     */
    private void setData(IntentionBean bean) {
        if(bean!=null) {

            if (!TextUtils.isEmpty(bean.getCity())) {
                 mCity = bean.getCity();
                iiv_area.setText(bean.getCity());
                iiv_area.setValueTextColor(getResources().getColor(R.color.textGrayDeep));
            }
            if (!TextUtils.isEmpty(bean.getPay())) {
                mSalary = bean.getPay();
                iivSalary.setText(bean.getPay());
            }
            if (!TextUtils.isEmpty(bean.getPost())) {
                mPosition = bean.getPost();
                iiv_job.setText(bean.getPost());
            }
        }
    }

    /**
     * These are the values sent on save; the choosers and setData write them, and the view text is
     * never read back.
     */
    private String mCity,mSalary,mPosition;



    private SalaryIntentionChoosePresenter mSalaryIntentionChoosePresenter;

    /**
     * The salary presenter is created once and reused. Every click requests the salary list again,
     * and a picker appears only when the list arrives.
     */
    private void getSalaryData() {
        if (mSalaryIntentionChoosePresenter==null) {
            mSalaryIntentionChoosePresenter = new SalaryIntentionChoosePresenter(new SalaryIntentionChooseContact.View() {
                @Override
                public void showLoadingDialog(String title) {

                }

                @Override
                public void dismissLoadingDialog() {

                }

                @Override
                public void onError() {

                }

                @Override
                public void showTip(String message) {
                    // Tips from the salary presenter are shown as a toast.
                    ToastUtils.showToast(JobIntentionActivity.this,message);
                }

                @Override
                public void getSalaryFilterDataSuccess(List<SalaryWelfareFilterData> salaryWelfareFilterData) {
                    // The picker lists the option names, and the selected text itself becomes
                    // mSalary.
                    ListPickerManagerV2 intentionSalaryPicker = new ListPickerManagerV2(JobIntentionActivity.this);
                    intentionSalaryPicker.show();
                    List<String> jobWageBeanList = new ArrayList<>();
                    for (int index = 0; index < salaryWelfareFilterData.size(); index++) {
                        jobWageBeanList.add(salaryWelfareFilterData.get(index).getName());
                    }
                    intentionSalaryPicker.setPickData(jobWageBeanList);
                    intentionSalaryPicker.setOnItemSelectedListener((text, position) -> {
                        mSalary = text;
                        iivSalary.setText(mSalary);
                    });
                }
            });
        }
        mSalaryIntentionChoosePresenter.getSalaryFilterData();

    }
    /**
     * Passed back into each new popup so a reopened chooser keeps the previous selection.
     */
    private List<BaseFlexboxTag> mSelectedJob = new ArrayList<>();  //选中的求职意向
    private PositionIntentionChoosePop mPositionIntentionChoosePop;

    private AddressSelectorDialog mAddressSelectorDialog;

    @Override
    public void onClick(final View view) {
       int id = view.getId();
        if(id == R.id.save){
            // Save does nothing unless all three values are non-empty.
            if(TextUtils.isEmpty(mCity)||TextUtils.isEmpty(mSalary)||TextUtils.isEmpty(mPosition)){
                return;
            }
            // An existing intention is updated by its id; otherwise a new one is added.
            if(mIntentionData==null)
            Presenter.addPositionIntention(mCity,mSalary,mPosition);
            else Presenter.updatePositionIntention(mIntentionData.getId(),mCity,mSalary,mPosition);

        }
    }

    @Override
    public void addPositionIntentionSuccess(IntentionBean bean) {
        // The bean returned by the server is posted so listeners get the created intention, then
        // the screen closes.
        JobIntentionChangeEvent messageEvent  = new JobIntentionChangeEvent();
        messageEvent.setBean(bean);
        RxBus.getDefault().post(messageEvent);
        finish();
    }

    @Override
    public void updatePositionIntentionSuccess() {
        JobIntentionChangeEvent messageEvent = new JobIntentionChangeEvent();
        // The update returns no bean, so the local one is patched with the saved values and posted
        // instead. The screen finishes even when there is nothing to post.
        if(mIntentionData!=null){
            mIntentionData.setCity(mCity);
            mIntentionData.setPay(mSalary);
            mIntentionData.setPost(mPosition);
            messageEvent.setBean(mIntentionData);
            RxBus.getDefault().post(messageEvent);
        }
        finish();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_intention_layout;
    }


    @Override
    protected void onDestroy() {
        // Teardown unregisters from the bus, detaches the salary presenter if one was made, and
        // dismisses any open popup or dialog.
        super.onDestroy();
        RxBus.getDefault().unregister(this);
        if (mSalaryIntentionChoosePresenter != null) {
            mSalaryIntentionChoosePresenter.detach();
        }
        if (null != mPositionIntentionChoosePop) {
            mPositionIntentionChoosePop.dismiss();
            mPositionIntentionChoosePop = null;
        }
        if (mAddressSelectorDialog != null) {
            mAddressSelectorDialog.dismiss();
            mAddressSelectorDialog = null;
        }
    }

    /**
     * Pass null to create a new intention or an existing bean to edit it; the bean travels as the
     * "entity" extra that init reads.
     */
    public static void start(Context context, IntentionBean bean){
        Intent intent = new Intent(context,JobIntentionActivity.class);
        intent.putExtra("entity",bean);
        context.startActivity(intent);
    }
}
