/*
 * Runs the network requests behind the job details screen and passes each result to a view. Every
 * request method gets a JobServices client from RetrofitManager, applies RxSchedulers.compose()
 * and subscribes. The BaseObserver subscribers forward their payload to the matching View
 * callback. buildJobShareImage instead uses plain consumers, because that endpoint returns raw
 * bytes rather than a wrapped response. The calls are independent and share only the View
 * reference, which each callback checks for null. getHighlights makes no request and only maps
 * server highlight names onto a fixed local catalog of labels and icons.
 */
package com.gb.meltetia.jobdetails;

import com.gb.meltetia.R;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.ParamsManager;
import com.gb.meltetia.framework.retrofit.RequestBodyUtils;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.entity.JobDetails;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class JobDetailsPresenter extends BasePresenterImpl<JobDetailsContact.View> implements JobDetailsContact.Presenter {
    public JobDetailsPresenter(JobDetailsContact.View view) {
        super(view);
    }

    @Override
    public void getJobDetails(final String jobId, final String publisherId) {
        // The service returns BaseResponse<JobDetails>; BaseObserver unwraps it, so onSuccess
        // receives plain JobDetails.
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getJobDetails(jobId, publisherId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<JobDetails>(this, View) {
                    @Override
                    protected void onSuccess(JobDetails jobDetails) {
                        // A result can arrive after the request was started, so every callback
                        // here skips delivery when no view is held instead of dereferencing null.
                        if (View != null) {
                            View.getJobDetailsSuccess(jobDetails);
                        }
                    }
                });
    }

    @Override
    public void getJobQuestionInfoMostAnswers(final String publisherId, final String jobId) {
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .getJobQuestionInfoMostAnswers(publisherId, jobId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<JobQuestionInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<JobQuestionInfo> response) {
                        if (View != null) {
                            // A null response, a null list and an empty list are all reported the
                            // same way, as (null, 0), so the view never receives an empty list. A
                            // response with 3 items and totalSize 12 is delivered as those 3 items
                            // and 12.
                            if (null != response && null != response.getList() && response.getList().size() > 0) {
                                View.getJobQuestionInfoMostAnswersSuccess(response.getList(), response.getTotalSize());
                            } else {
                                View.getJobQuestionInfoMostAnswersSuccess(null, 0);
                            }
                        }
                    }
                });
    }

    @Override
    public void applyOrCancelJob(final boolean isApplied, String jobId, String publisherId) {
        // Only the two ids go into the body; isApplied is not sent and only decides which state is
        // reported back on success.
        RequestBody body = new ParamsManager()
                .addParams("jobId", jobId)
                .addParams("publisherId", publisherId)
                .convert2RequestBody();
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .applyJob(body)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (View != null) {
                            View.applyOrCancelJobSuccess(isApplied);
                        }
                    }
                });
    }

    @Override
    public void collectOrCancelJob(final boolean isCollect, String jobId, String publisherId) {
        Map<String, Object> map = new HashMap<>();
        map.put("publisherId", publisherId);
        map.put("jobId", jobId);
        // isCollect true sends action "cancel" and false sends "add"; the same flag is then passed
        // unchanged to collectJobSuccess.
        map.put("action", isCollect ? "cancel" : "add");

        RetrofitManager.getInstance().buildServices(JobServices.class)
                .collectionOrCancelJob(RequestBodyUtils.convert(map))
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (View != null) {
                            View.collectJobSuccess(isCollect);
                        }
                    }
                });
    }

    @Override
    public void buildJobShareImage(String jobName, String city, String pay, String benefits, String logoUrl, String companyName) {
        // The endpoint yields a raw ResponseBody rather than a BaseResponse, so two plain
        // consumers handle success and failure instead of a BaseObserver.
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .buildJobImage(jobName, city, pay, benefits, logoUrl, companyName)
                .compose(RxSchedulers.compose())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // bytes() reads the whole image into memory and closes the body. It runs
                        // before the view check, so the body is drained even when no view receives
                        // it.
                        byte[] bytes = responseBody.bytes();
                        if (View != null) {
                            View.buildJobShareImageSuccess(bytes);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // No share image is delivered when the request fails.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void uploadJobSeekerInfo(String jobId, String publisherId) {
        ParamsManager paramsManager = new ParamsManager();
        paramsManager.addParams("jobId", jobId);
        paramsManager.addParams("publisherId", publisherId);
        // jobId and publisherId reach the server as form fields through the service method, and
        // the returned String is handed to the view as is.
        RetrofitManager.getInstance()
                .buildServices(JobServices.class)
                .uploadJobSeekerInfo(jobId,publisherId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<String>(this, View) {
                    @Override
                    protected void onSuccess(String s) {
                        if (View != null) {
                            View.uploadJobSeekerInfoSuccess(s);
                        }
                    }
                });
    }

    @Override
    public List<JobHighlightsData> getHighlights(List<String> serverLightpoint) {
        // Fixed catalog of the ten recognised highlight names, each paired with its drawable icon.
        // The order here does not affect the output order.
        List<JobHighlightsData> dataAllHighlights = new ArrayList<>();
        dataAllHighlights.add(new JobHighlightsData("包吃包住", R.drawable.icon_eats));
        dataAllHighlights.add(new JobHighlightsData("绩效奖金", R.drawable.icon_royalty));
        dataAllHighlights.add(new JobHighlightsData("全勤奖", R.drawable.icon_fulltime));
        dataAllHighlights.add(new JobHighlightsData("弹性工作", R.drawable.icon_flexiblework));
        dataAllHighlights.add(new JobHighlightsData("加班补助", R.drawable.icon_overtime));
        dataAllHighlights.add(new JobHighlightsData("年度旅游", R.drawable.icon_annualleave));
        dataAllHighlights.add(new JobHighlightsData("高温补贴", R.drawable.icon_hightemperature));
        dataAllHighlights.add(new JobHighlightsData("节日福利", R.drawable.icon_festival));
        dataAllHighlights.add(new JobHighlightsData("天天开薪", R.drawable.icon_dailypay));
        dataAllHighlights.add(new JobHighlightsData("五险一金", R.drawable.icon_fiverisks));

        List<JobHighlightsData> data = new ArrayList<>();
        // Output follows the order of serverLightpoint, not the catalog. A null list throws
        // NullPointerException and an empty list returns an empty list.
        for (String highlightName : serverLightpoint) {
            for (int i = 0; i < dataAllHighlights.size(); i++) {
                // Matching is exact and case-sensitive, unknown names are dropped, and a name
                // listed twice yields two entries. For example, input [third catalog name, unknown
                // name, third catalog name] returns the icon_fulltime item twice.
                if (highlightName.equals(dataAllHighlights.get(i).getName())) {
                    data.add(dataAllHighlights.get(i));
                }
            }
        }

        return data;
    }
}
