/*
 * Declares the Retrofit calls for reading and editing a resume. The full resume and the base info
 * are fetched by user id with GET. Base info, job intention, work entries and education entries
 * are sent as form-encoded POST fields. Each call returns an RxJava Observable of BaseResponse
 * wrapping the parsed payload, and with an RxJava call adapter the request runs when that
 * Observable is subscribed. The education paths come from ResumeApi constants, which annotations
 * accept because interface fields are implicitly static final compile-time constants.
 */
package com.gb.meltetia.main.mine.resume;

import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.main.mine.resume.entity.IntentionBean;
import com.gb.meltetia.main.mine.resume.entity.ResumeDateBean;
import com.gb.meltetia.main.mine.resume.entity.WorksBean;
import com.gb.meltetia.main.mine.resume.ui.createresume.BaseResumeInfo;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ResumeServices {

    // 获取简历全部信息
    @GET("api/v_2_7/Resume/All")
    Observable<BaseResponse<ResumeDateBean>> getResumeInfo(@Query("userId") String userId);

    // 获取简历基本信息
    @GET("api/v_2_7/Resume/GetBaseResume")
    Observable<BaseResponse<BaseResumeInfo>> getBaseResumeInfo(@Query("userId") String userId);

    // 提交简历基本信息
    @FormUrlEncoded
    @POST("api/v_2_7/Resume/BaseEdit")
    Observable<BaseResponse<Object>> submitBaseEdit(
            @Field("HeadPortrait") String headPortrait,
            @Field("UserName") String userName,
            @Field("Sex") String sex,
            @Field("Birthday") String birthday,
            @Field("Age") String age,
            @Field("HighestEducation") String highestEducation,
            @Field("City") String city,
            @Field("Pay") String pay,
            @Field("Post") String post
    );

    // 增加求职意向
    @FormUrlEncoded
    @POST("api/v_2_7/ResumeIntention/Add")
    Observable<BaseResponse<IntentionBean>> addPositionIntention(
            @Field("City") String city,
            @Field("Pay") String pay,
            @Field("Post") String post
    );

    // 增加工作经验
    @FormUrlEncoded
    @POST("api/v_2_7/ResumeWork/Add")
    Observable<BaseResponse<WorksBean>> addWorkExperience(
            @Field("Enterprise") String enterprise,
            @Field("StartDate") String startDate,
            @Field("EndDate") String endDate,
            @Field("Post") String post,
            @Field("Content") String content
    );

    // 删除工作经验
    @GET("api/v_2_7/ResumeWork/Remove")
    Observable<BaseResponse<Object>> deleteWorkExperience(@Query("id") int id);

    // 更新工作经验
    @FormUrlEncoded
    @POST("api/v_2_7/ResumeWork/Update")
    Observable<BaseResponse<WorksBean>> updateWorkExperience(
            @Field("Id") String id,
            @Field("Enterprise") String enterprise,
            @Field("StartDate") String startDate,
            @Field("EndDate") String endDate,
            @Field("Post") String post,
            @Field("Content") String content
    );

    // 更新求职意向
    @FormUrlEncoded
    @POST("api/v_2_7/ResumeIntention/Update")
    Observable<BaseResponse<Object>> updatePositionIntention(
            @Field("id") String id,
            @Field("City") String city,
            @Field("Pay") String pay,
            @Field("Post") String post
    );

    // 增加教育经历
    @FormUrlEncoded
    @POST(ResumeApi.ADD_EDUCATION)
    Observable<BaseResponse<Object>> addEducation(
            @Field("School") String school,
            @Field("GraduateDate") String graduateDate,
            @Field("Specialty") String specialty
    );

    // 更新教育经历
    @FormUrlEncoded
    @POST(ResumeApi.UPDATE_EDUCATION)
    Observable<BaseResponse<Object>> updateEducation(
            @Field("Id") int id,
            @Field("School") String school,
            @Field("GraduateDate") String graduateDate,
            @Field("Specialty") String specialty
    );
}
