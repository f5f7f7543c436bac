/*
 * Shows one interview record and lets the user dial its contact phone. init reads the job id and
 * publisher id that newInstance placed in the arguments, then asks the presenter for details.
 * getInterviewDetailsSuccess keeps the returned record in mJobInterview and fills the views
 * through setData. The contact click reads that stored record, so dialing does nothing until a
 * load has delivered a record.
 */
package com.gb.meltetia.modules.job.jobInterview.details;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseFragment;
import com.gb.meltetia.modules.job.SalaryUtils;
import com.gb.meltetia.modules.job.jobInterview.JobInterview;
import com.meltetia.commonlibrary.view.InfoInputView;
import com.meltetia.commonlibrary.view.TitleBar;

public class JobInterviewDetailsFragment extends BaseFragment<JobInterviewDetailsContact.Presenter> implements JobInterviewDetailsContact.View{
    /**
     * These view fields are assigned from the layout by JobInterviewDetailsFragment_ViewBinding
     * and set back to null on unbind.
     */
    @BindView(R.id.iiv_contact)
    InfoInputView iiv_contact;
    @BindView(R.id.iiv_date)
    InfoInputView iiv_date;
    @BindView(R.id.iiv_location)
    InfoInputView iiv_location;


    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_job_name)
    TextView tv_job_name;
    @BindView(R.id.tv_salary)
    TextView tv_salary;
    @BindView(R.id.iiv_enterprise_name)
    InfoInputView iiv_enterprise_name;
    @BindView(R.id.iiv_offline_service_provider)
    InfoInputView iiv_offline_service_provider;

    @Override
    protected JobInterviewDetailsContact.Presenter createPresenter() {
        return new JobInterviewDetailsPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.job_interview_details_fragment;
    }

    private String mJobId;
    private String mPublisherId;

    @Override
    public void init(android.view.View view, Bundle savedInstanceState) {
        super.init(view, savedInstanceState);
        // Requires arguments to be set, as newInstance does. A missing key, or a null id passed to
        // newInstance, comes back here as "" and is sent to the presenter unchanged.
        mJobId = getArguments().getString("jobId","");
        mPublisherId = getArguments().getString("publisherId","");
        Presenter.getInterviewDetails(mJobId,mPublisherId);
    }

    private JobInterview mJobInterview;
    @Override
    public void getInterviewDetailsSuccess(JobInterview data) {
        // Stored even when null, so a null result replaces any earlier record and turns dialing
        // off.
        mJobInterview = data;
        setData(data);
    }

    private void setData(JobInterview data){
        // A null record leaves the views showing whatever they held before.
        if(data==null){
           return;
        }
        tv_job_name.setText(data.getJobTitle());
        tv_salary.setText(SalaryUtils.getSalary(data.getSalaryFrom(),data.getSalaryTo(),data.getSalaryType()));
        iiv_enterprise_name.setText(data.getEnterpriseName());
        iiv_offline_service_provider.setText(data.getLabourName());
        iiv_contact.setText(data.getContactPhone());
        iiv_date.setText(data.getInterviewDate());
        iiv_location.setText(data.getInterviewAddress());
    }

    @OnClick(R.id.tv_contact)
    public void click2Contact(android.view.View view){
        // Dials only when a record is loaded and its phone is non-empty. getContactPhone never
        // returns null, so in practice the StringUtils check catches "".
        if(mJobInterview!=null&&!StringUtils.isEmpty(mJobInterview.getContactPhone())){
            PhoneUtils.dial(mJobInterview.getContactPhone());
        }
    }

    public static JobInterviewDetailsFragment newInstance(String jobId,String publisherId) {

        Bundle args = new Bundle();
        // These keys must match the ones init reads, "jobId" and "publisherId".
        args.putString("jobId",jobId);
        args.putString("publisherId",publisherId);
        JobInterviewDetailsFragment fragment = new JobInterviewDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
