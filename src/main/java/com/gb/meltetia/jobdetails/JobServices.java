/*
 * Declares, for Retrofit, the app's job, enterprise, user, matching and system HTTP endpoints, all
 * under the api/v_2_7 prefix and each returning an RxJava Observable. Every response except
 * buildJobImage's is wrapped in BaseResponse, and multi-item results are further wrapped in
 * BaseListResponse; buildJobImage returns a raw ResponseBody. Arguments travel as query
 * parameters, as a prebuilt RequestBody through @Body, or as form fields under @FormUrlEncoded.
 * Several methods target the same path, such as GetJobs, and differ only in which query parameters
 * they send. Clients are built from this interface through RetrofitManager.buildServices, as the
 * presenter does.
 */
package com.gb.meltetia.jobdetails;

import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryWelfareFilterData;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.jobdetails.applyJobResult.InfoAfterApplyJob;
import com.gb.meltetia.jobdetails.entity.Job;
import com.gb.meltetia.jobdetails.entity.JobDetails;
import com.gb.meltetia.jobdetails.question.comment.Comment;
import com.gb.meltetia.jobdetails.question.details.QuestionDetails;
import com.gb.meltetia.main.JobMatching.EnterpriseRecommendEntity;
import com.gb.meltetia.main.home.RecentJobEntry;
import com.gb.meltetia.main.home.jobMatching.JobMatchingData;
import com.gb.meltetia.main.home.jobMatching.detail.JobMatchingDetailData;
import com.gb.meltetia.main.home.jobMatching.detail.evaluate.EvaluateInfo;
import com.gb.meltetia.main.home.jobMatching.detail.evaluate.EvaluateTag;
import com.gb.meltetia.modules.company.CompanyDetails;
import com.gb.meltetia.modules.job.jobApplyHistory.JobApplyEntity;
import com.gb.meltetia.modules.job.jobCollection.JobCollection;
import com.gb.meltetia.modules.job.jobInterview.JobInterview;
import com.gb.meltetia.modules.search.history.HotKeyWord;
import com.meltetia.commonlibrary.entity.JobInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations. Each call yields a cold
 * Observable, so no request is sent until it is subscribed.
 */
public interface JobServices {
    /**
     * A null jobId or publisherId leaves that query parameter out of the URL instead of sending an
     * empty value.
     */
    @GET("api/v_2_7/Job/GetJob")
    Observable<BaseResponse<JobDetails>> getJobDetails(@Query("jobId") String jobId,
                                                       @Query("publisherId") String publisherId);

    // 获取回答最多的提问列表数据
    @GET("api/v_2_7/Job/GetJobQuestionStatistics")
    Observable<BaseResponse<BaseListResponse<JobQuestionInfo>>> getJobQuestionInfoMostAnswers(@Query("publisherId") String publisherId,
                                                                                              @Query("jobId") String jobId);

    // 获取提问列表数据
    @GET("api/v_2_7/Job/GetJobQuestions")
    Observable<BaseResponse<BaseListResponse<JobQuestionInfo>>> getJobQuestionInfo(@Query("publisherId") String publisherId,
                                                                                    @Query("jobId") String jobId,
                                                                                    @Query("pageIndex") int pageIndex,
                                                                                    @Query("pageSize") int pageSize);

    // 获取提问详情
    @GET("api/v_2_7/Job/GetJobQuestion")
    Observable<BaseResponse<QuestionDetails>> getJobQuestionDetails(@Query("publisherId") String publisherId,
                                                                      @Query("jobId") String jobId,
                                                                      @Query("questionId") String questionId);

    // 获取评论列表
    @GET("api/v_2_7/Job/GetJobComments")
    Observable<BaseResponse<BaseListResponse<Comment>>> getCommentList(@Query("publisherId") String publisherId,
                                                                       @Query("jobId") String jobId,
                                                                       @Query("questionId") String questionId,
                                                                       @Query("answerId") String answerId);

    // 应聘公司
    @POST("api/v_2_7/Job/ApplyForJob")
    Observable<BaseResponse<Object>> applyJob(@Body RequestBody jobId);

    // 收藏、或者取消
    @POST("api/v_2_7/Job/AddOrCancelJobFavorite")
    Observable<BaseResponse<Object>> collectionOrCancelJob(@Body RequestBody publisherId);

    // 获取公司详情
    @GET("api/v_2_7/Enterprise/Detail")
    Observable<BaseResponse<CompanyDetails>> getCompanyDetails(@Query("id") String id,
                                                               @Query("needEnvironmentData") boolean needEnvironmentData,
                                                               @Query("needJobsData") boolean needJobsData);

    // 获取分享海报图片
    @GET("api/v_2_7/Sys/JobShareImg")
    Observable<ResponseBody> buildJobImage(@Query("name") String jobName,
                                           @Query("city") String city,
                                           @Query("pay") String pay,
                                           @Query("welfare") String benefits,
                                           @Query("imgUrl") String logoUrl,
                                           @Query("company") String companyName);

    // 上传求职者信息
    @FormUrlEncoded
    @POST("api/v_2_7/Log/SaveCallUp")
    Observable<BaseResponse<String>> uploadJobSeekerInfo(@Field("jobId")String jobId ,@Field("publisherId")String publisherId);

    // 获取招聘信息列表
    @GET("api/v_2_7/Job/GetJobs")
    Observable<BaseResponse<BaseListResponse<Job>>> getJobList(@Query("queryType") Integer queryType,
                                                               @Query("cityCode") String  cityCode,
                                                               @Query("salaryRange") String salaryRange,
                                                               @Query("order") String order,
                                                               @QueryMap Map<String, String> filterParams,
                                                               @QueryMap Map<String, String> extraData,
                                                               @Query("pageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize);

    /**
     * Takes no arguments and shares its element type with getWelfareList, so both filter lists
     * parse the same way.
     */
    @GET("api/v_2_7/Data/GetSalaryRanges")
    Observable<BaseResponse<BaseListResponse<SalaryWelfareFilterData>>> getSalaryList();

    /**
     * Same response shape as getSalaryList, from a different path.
     */
    @GET("api/v_2_7/Data/GetBenefits")
    Observable<BaseResponse<BaseListResponse<SalaryWelfareFilterData>>> getWelfareList();

    // 获取企业推荐列表
    @GET("api/v_2_7/Enterprise/Recommended")
    Observable<BaseResponse<BaseListResponse<EnterpriseRecommendEntity>>> getEnterpriseRecommendList(
                                                    @Query("Index") int index ,
                                                    @Query("Size")int size);

    /**
     * The Java parameter is named queryType but is sent as the queryStatus query parameter.
     */
    @GET("api/v_2_7/User/GetJobApplications")
    Observable<BaseResponse<BaseListResponse<JobApplyEntity>>> getApplyJobHistory(@Query("queryStatus") String queryType);

    /**
     * Sends no arguments and no paging parameters.
     */
    @GET("api/v_2_7/User/GetJobFavorites")
    Observable<BaseResponse<BaseListResponse<JobCollection>>> getCollectionJobList();

    @GET("api/v_2_7/User/GetJobInterviews")
    Observable<BaseResponse<BaseListResponse<JobInterview>>> getMyJobInterviewList();

    /**
     * Keyed by the same jobId and publisherId pair as getJobDetails, returning a single
     * JobInterview rather than a list.
     */
    @GET("api/v_2_7/User/GetJobInterview")
    Observable<BaseResponse<JobInterview>> getMyJobInterviewDetails(@Query("jobId") String jobId,
                                                                    @Query("publisherId") String publisherId);

    /**
     * Same GetJobs path as getJobList and searchJob, but filtered only by publisherId with
     * explicit paging.
     */
    @GET("api/v_2_7/Job/GetJobs")
    Observable<BaseResponse<BaseListResponse<Job>>> getJobListByPublisherId(@Query("publisherId") String publisherId,
                                                                    @Query("pageIndex") int pageIndex,
                                                                    @Query("pageSize") int pageSize);

    @GET("api/v_2_7/Job/GetJobEntries")
    Observable<BaseResponse<BaseListResponse<RecentJobEntry>>> getRecentJobEntryList();

    /**
     * The three release methods take a caller-built RequestBody, for example from
     * ParamsManager.convert2RequestBody; the parameter name jobId does not limit what the body
     * holds.
     */
    @POST("api/v_2_7/Job/PostJobQuestion")
    Observable<BaseResponse<Object>> releaseQuestion(@Body RequestBody jobId);

    @POST("api/v_2_7/Job/PostJobComment")
    Observable<BaseResponse<Object>> releaseComment(@Body RequestBody jobId);

    @POST("api/v_2_7/Job/PostJobAnswer")
    Observable<BaseResponse<Object>> releaseQuestionAnswers(@Body RequestBody jobId);

    @GET("api/v_2_7/Data/GetHotWords")
    Observable<BaseResponse<BaseListResponse<HotKeyWord>>> getHotWordList();

    /**
     * Uses a separate path from collectionOrCancelJob, with the body likewise built by the caller.
     */
    @POST("api/v_2_7/User/DeleteJobFavorite")
    Observable<BaseResponse<Object>> deleteAJobCollection(@Body RequestBody jobId);

    /**
     * Sent as a form-encoded id field; the reply payload is a String.
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Match/RematchJobMatch")
    Observable<BaseResponse<String>> rematchJobMatching(@Field("id") String id);

    /**
     * POST with no body and no parameters.
     */
    @POST("api/v_2_7/User/ClearJobFavorites")
    Observable<BaseResponse<Object>> clearJobCollection();

    /**
     * Same GetJobs path as getJobList, with keyword in place of queryType. Both maps are expanded
     * into extra query parameters. Retrofit throws for a null map, or for a null key or value in
     * it, so pass empty maps when there are no filters.
     */
    @GET("api/v_2_7/Job/GetJobs")
    Observable<BaseResponse<BaseListResponse<Job>>> searchJob(@Query("keyword") String keyword,
                                                               @Query("cityCode") String  cityCode,
                                                               @Query("salaryRange") String salaryRange,
                                                               @Query("order") String order,
                                                               @QueryMap Map<String, String> filterParams,
                                                               @QueryMap Map<String, String> extraData,
                                                               @Query("pageIndex") int pageIndex,
                                                               @Query("pageSize") int pageSize);


    /**
     * No parameters; the result type comes from the common library rather than this package.
     */
    @GET("api/v_2_7/Account/PositionInfo")
    Observable<BaseResponse<JobInfo>> getEntryJobInfo();

    /**
     * Returns the same JobMatchingDetailData type as getJobMatchingHistoryDetail, but takes no id.
     */
    @GET("api/v_2_7/Match/GetUserJobMatchCurrent")
    Observable<BaseResponse<JobMatchingDetailData>> getCurrentJobMatchingStatusData();

    /**
     * Paged like getJobQuestionInfo, with pageIndex and pageSize as query parameters.
     */
    @GET("api/v_2_7/Match/GetUserJobMatches")
    Observable<BaseResponse<BaseListResponse<JobMatchingData>>> getJobMatchingHistory(@Query("pageIndex") int pageIndex,
                                                                   @Query("pageSize") int pageSize);

    @GET("api/v_2_7/Match/GetUserJobMatchDetail")
    Observable<BaseResponse<JobMatchingDetailData>> getJobMatchingHistoryDetail(@Query("id") String id);

    /**
     * Sends the match as matchId, while the other match calls send it as id.
     */
    @GET("api/v_2_7/Match/GetUserJobMatchEvaluate")
    Observable<BaseResponse<EvaluateInfo>> getJobMatchingEvaluateInfo(@Query("matchId") String matchId);

    @GET("api/v_2_7/Data/GetEvaluateTags")
    Observable<BaseResponse<BaseListResponse<EvaluateTag>>> getEvaluateTags();

    /**
     * Evaluation and submission both post a caller-built body whose fields this interface does not
     * fix.
     */
    @POST("api/v_2_7/Match/EvaluateJobMatch")
    Observable<BaseResponse<Object>> commitEvaluate(@Body RequestBody param);

    @POST("api/v_2_7/Match/SubmitJobMatch")
    Observable<BaseResponse<Object>> commitJobMatching(@Body RequestBody param);

    /**
     * Form-encoded with the match id only; the reply payload is an untyped Object.
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Match/ConfirmJobMatch")
    Observable<BaseResponse<Object>> agreeEntryJob(@Field("id") String id);

    /**
     * All three values are form fields. Retrofit leaves out any field whose value is null, so a
     * null specificReason is simply not sent.
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Match/CancelJobMatch")
    Observable<BaseResponse<Object>> cancelJobMatching(@Field("id") String id,
                                                       @Field("cancelReason") String cancelReason,
                                                       @Field("specificReason") String specificReason);

    /**
     * No parameters; returns a single InfoAfterApplyJob object.
     */
    @GET("api/v_2_7/Sys/GetJobTel")
    Observable<BaseResponse<InfoAfterApplyJob>> getInfoAfterApplyJob();

    /**
     * Sends serverId as a query parameter and returns the payload as one String.
     */
    @GET("api/v_2_7/MiKangYun/PrivateNumber")
    Observable<BaseResponse<String>> getMiKangServerNumber(@Query("serverId") String serverId);

}
