/*
 * Shows a list of recommended jobs after an application, with no refresh and no paging, plus
 * invite and contact buttons. On init it reads the stored user, checks login, then starts a
 * location lookup. Both location callbacks set mCityCode, to the area code or to null, and then
 * call getListData. After a 300 ms delay, getListData asks the presenter for the page at
 * mPageIndex. The presenter answers through getRecommendJobListSuccess, which hands the list to
 * setDataAuto. Item taps open the job's detail screen, and onDestroy releases the location helper
 * and any contact dialog.
 */
package com.gb.meltetia.jobdetails.applyJobResult;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListFragment;
import com.gb.meltetia.jobdetails.JobDetailsActivity;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.modules.job.JobListAdapter;
import com.gb.meltetia.util.LoginManager;
import com.gb.meltetia.util.location.AMapLocationUtils;
import com.meltetia.commonlibrary.entity.UserInfoV2;
import com.meltetia.commonlibrary.util.user.UserInfoManager;
import com.meltetia.commonlibrary.view.SpacesItemDecoration;
import com.meltetia.commonlibrary.view.dialog.TipConfirmDialog;

import java.util.List;

public class ApplyJobResultFragment extends BaseListFragment<JobListAdapter,ApplyJobResultContact.Presenter>
implements ApplyJobResultContact.View{
	
	private AMapLocationUtils mapLocationUtils;
	
	private UserInfoV2 mUserInfo;
	
	private TipConfirmDialog mContactDialog;

	private String mContactPhone = "";

	/**
	 * Area code from the last location result. It is null when location failed or has not reported
	 * yet, and it is passed as-is to the job list request.
	 */
	private String mCityCode = null;
	
	@Override
	protected ApplyJobResultContact.Presenter createPresenter() {
		return new ApplyJobResultPresenter(this);
	}
	
	@Override
	protected JobListAdapter getAdapter() {
		return new JobListAdapter();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_job_details_apply_job_result;
	}
	
	@Override
	public void init(View view, Bundle savedInstanceState) {
		super.init(view, savedInstanceState);
		mUserInfo = UserInfoManager.getUserInfo();
		LoginManager.checkIsLogin(mContext,mUserInfo);
		initView();
		// The list is requested from these callbacks, so the first load waits until location
		// reports success or failure.
		mapLocationUtils = new AMapLocationUtils(this, new AMapLocationUtils.OnLocationCallback() {
			@Override
			public void onStartLocation() {

			}

			@Override
			public void onLocationSuccess(AMapLocation aMapLocation) {
				mCityCode = aMapLocation.getAdCode();
				getListData();
			}

			@Override
			public void onLocationFailed() {
				mCityCode = null;
				getListData();
			}
		});

		try {
			mapLocationUtils.initLocation();
		}catch (Exception e){
		}
	}

	@Override
	public void initView() {
		super.initView();
		setItemDecoration(new SpacesItemDecoration(1));
	}

	@Override
	public void getListData() {
		super.getListData();
		// The Handler posts on the calling thread's looper. The request goes out 300 ms later and
		// reads mCityCode and mPageIndex at that moment, not when getListData was called.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Presenter.getRecommendJobList(mCityCode,mPageIndex);
			}
		},300);
	}

	@OnClick(R.id.csb_invite)
	public void click2Invite(View view){
		// Does nothing when no share listener was supplied, for example when the fragment was
		// built with a null listener.
		if(onDoShareListener != null){
			onDoShareListener.onDoShare();
		}
	}

	@OnClick(R.id.csb_contact)
	public void click2Contact(View view){
			// Builds a new dialog on every click and keeps only the latest one in mContactDialog,
			// which onDestroy dismisses. Confirming dials the fixed number.
			mContactDialog = new TipConfirmDialog(mContext)
					.setTitle("联系就业顾问")
					.setConfirmText("拨打")
					.setDialogMessage(new SpanUtils()
							.append("职位申请成功后，您可以主动电话联系平台就业顾问，跟进求职进度，请拨打")
							.append("400-0000-000")
							.setForegroundColor(Color.parseColor("#FF730F"))
							.create())
					.showCancelButton(true)
					.build()
					.setOnConfirmListener(new TipConfirmDialog.OnConfirmListener() {
						@Override
						public void onConfirm() {
							PhoneUtils.dial("4000000000");
						}
					});
			mContactDialog.show();
	}

	@Override
	public void getInfoAfterApplyJobSuccess(InfoAfterApplyJob infoAfterApplyJob) {
	}

	@Override
	public void getRecommendJobListSuccess(List<Job> list) {
		// A null list, which the presenter sends on a null response, is passed straight through to
		// setDataAuto.
		setDataAuto(list,null);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		super.onItemClick(adapter, view, position);
		Job job = (Job) adapter.getItem(position);
		// Skips positions for which the adapter returns no item.
		if(job == null) return;
		JobDetailsActivity.start(mContext,job.getJobId(),job.getPublisherId());
	}

	@Override
	public boolean isRefreshEnable() {
		// With refresh and load-more both off, getListData is reached here only from the location
		// callbacks.
		return false;
	}

	@Override
	public boolean isLoadMoreEnable() {
		return false;
	}

	public interface OnDoShareListener{
		void onDoShare();
	}

	private OnDoShareListener onDoShareListener;

	public void setOnDoShareListener(OnDoShareListener onDoShareListener) {
		this.onDoShareListener = onDoShareListener;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapLocationUtils != null) {
			mapLocationUtils.destroy();
		}
		if(mContactDialog != null){
			mContactDialog.dismiss();
		}
	}

	/**
	 * Stores the two reward strings as arguments and sets the share listener directly on the
	 * instance. The listener is a plain field, not part of the arguments Bundle, so a fragment the
	 * system recreates has none.
	 */
	public static ApplyJobResultFragment newInstance(String recommendedReward,String rewardType,OnDoShareListener onDoShareListener) {

		Bundle args = new Bundle();
		args.putString("recommendedReward",recommendedReward);
		args.putString("rewardType",rewardType);
		ApplyJobResultFragment fragment = new ApplyJobResultFragment();
		fragment.setOnDoShareListener(onDoShareListener);
		fragment.setArguments(args);
		return fragment;
	}
}
