/*
 * Performs the two network requests of the post-application screen through the shared Retrofit
 * services. Each request applies RxSchedulers.compose() and hands its result back to the view.
 * Each success handler checks View for null first, so a result that arrives after the view is gone
 * is dropped.
 */
package com.gb.meltetia.jobdetails.applyJobResult;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.gb.meltetia.jobdetails.entity.Job;

import java.util.HashMap;

public class ApplyJobResultPresenter extends BasePresenterImpl<ApplyJobResultContact.View>
implements ApplyJobResultContact.Presenter{

	public ApplyJobResultPresenter(ApplyJobResultContact.View view) {
		super(view);
	}

	@Override
	public void getRecommendJobList(String CityCode, int PageIndex) {
		// Requests page PageIndex with 10 jobs per page for the given city code, which is null
		// when location failed. The two map parameters are empty, and the leading 1 and the two
		// nulls are sent unchanged.
		RetrofitManager.getInstance().buildServices(JobServices.class)
				.getJobList(1,CityCode,null,null,
						new HashMap<>(),
						new HashMap<>(), PageIndex, 10)
				.compose(RxSchedulers.compose())
				.subscribe(new BaseObserver<BaseListResponse<Job>>(this,View) {
					@Override
					protected void onSuccess(BaseListResponse<Job> jobBaseListResponse) {
						if(View == null) return;
						if(jobBaseListResponse != null) {
							View.getRecommendJobListSuccess(jobBaseListResponse.getList());
						}else{
							// A null response still reaches the view, as a null list.
							View.getRecommendJobListSuccess(null);
						}
					}
				});
	}

	@Override
	public void getInfoAfterApplyJob() {
		RetrofitManager.getInstance().buildServices(JobServices.class)
				.getInfoAfterApplyJob()
				.compose(RxSchedulers.compose())
				.subscribe(new BaseObserver<InfoAfterApplyJob>(this,View) {
					@Override
					protected void onSuccess(InfoAfterApplyJob infoAfterApplyJob) {
						if(View != null) {
							View.getInfoAfterApplyJobSuccess(infoAfterApplyJob);
						}
					}
				});
	}
}
