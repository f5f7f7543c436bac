/*
 * Declares the view and presenter contract for the screen shown after a job application. The
 * presenter fetches recommended jobs and post-application info, and reports each result through
 * the matching view callback.
 */
package com.gb.meltetia.jobdetails.applyJobResult;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;
import com.gb.meltetia.jobdetails.entity.Job;

import java.util.List;

public interface ApplyJobResultContact {
	
	public interface View extends BaseView{
		
		void getRecommendJobListSuccess(List<Job> list);
		
		void getInfoAfterApplyJobSuccess(InfoAfterApplyJob infoAfterApplyJob);
		
	}
	
	
	public interface Presenter extends BasePresenter{
		
		void getRecommendJobList(String CityCode,int PageIndex);
		
		void getInfoAfterApplyJob();
		
	}
	
}
