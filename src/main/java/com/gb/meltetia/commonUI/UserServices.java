/*
 * Declares, for Retrofit, the account and profile calls. These cover page data and user states,
 * logout and account cancellation, IM signature and portrait lookups, avatar upload and update,
 * resume edits, pay password, feedback, SMS codes, mobile rebinding and real-name checks. Each
 * method returns an RxJava Observable of BaseResponse, so no request is sent until a caller
 * subscribes. Calls whose server result carries no useful data are typed BaseResponse<Object>.
 */
package com.gb.meltetia.commonUI;

import com.gb.meltetia.commonUI.userinfo.MinePageData;
import com.gb.meltetia.commonUI.userinfo.basic.UserStates;
import com.gb.meltetia.framework.BaseResponse;
import com.meltetia.commonlibrary.entity.UserSigInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface UserServices {
    /**
     * 取得用户信息
     */
    @GET("api/v_2_7/User/PageData")
    Observable<BaseResponse<MinePageData>> getMinePageData();

    /**
     * 取得用户状态
     */
    @GET("api/v_2_7/Account/UserStates")
    Observable<BaseResponse<UserStates>> getUserStates();

    /**
     * 退出登录
     */
    @POST("api/v_2_7/Account/LoginOut")
    Observable<BaseResponse<Object>> logout();

    /**
     * 取得腾讯云IM账号
     */
    @GET("api/v_2_7/Account/GetUserSig")
    Observable<BaseResponse<UserSigInfo>> getUserSig(@Query("userNo") String userNo);

    /**
     * 取得IM用户信息
     */
    @GET("api/v_2_7/Account/PortraitSet")
    Observable<BaseResponse<Object>> getImUserInfo(@Query("userNo") String userNo);

    /**
     * 修改用户头像
     */
    @POST("api/v_2_7/Resume/Update")
    Observable<BaseResponse<Object>> updateAvatar(@Query("HeadPortrait") String HeadPortrait);

    /**
     * 上传头像
     */
    @Multipart
    @POST("api/v_2_7/User/UploadUserAvatar")
    Observable<BaseResponse<Map<String, String>>> uploadAvatar(@Part MultipartBody.Part file);

    // 上传excel
    @Multipart
    @POST("api/v_2_7/User/GetExcelModelItem")
    Observable<BaseResponse<Map<String, String>>> getSalary(@Part MultipartBody.Part part);

    /**
     * 完善用户信息
     */
    @POST("api/v_2_7/Resume/Edit")
    Observable<BaseResponse<Object>> completeBasicUserInfo(@Body RequestBody requestBody);

    /**
     * 设置支付密码
     */
    @POST("api/v_2_7/Account/ChangePayPassword")
    Observable<BaseResponse<Object>> setTransactionPassword(@Body RequestBody requestBody);

    /**
     * 注销账户
     */
    @POST("api/v_2_7/Account/Cancellation")
    Observable<BaseResponse<Object>> cancelAccount();

    /**
     * 反馈意见
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Score/SubmitOpinions")
    Observable<BaseResponse<Object>> feedback(@Field("Content") String content);

    /**
     * 获得验证码
     */
    @GET("api/v_2_7/Sms/SendCode")
    Observable<BaseResponse<Object>> sendCode(@Query("mobile") String mobile, @Query("codeType") String codeType);


    /**
     * 校验短信验证码
     */
    @GET("api/v_2_7/Sms/ValidCode")
    Observable<BaseResponse<Object>> verifyTransactionPwdSmsCode(@Query("mobile") String mobile, @Query("vCode") String vCode, @Query("codeType") String codeType);

    /**
     * 换绑手机号码
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Account/BindMobile")
    Observable<BaseResponse<Object>> bindNewMobile(@Field("Mobile") String mobile, @Field("VerifyCode") String verifyCode);


    /**
     * 验证实名认证
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Account/AuthenticateRealName")
    Observable<BaseResponse<Object>> verifyRealName(@Field("realName") String realName, @Field("identityCard") String identityCard);


    /**
     * 是否需要完善简历
     */
    @GET("api/v_2_7/Resume/GetIsNeedWriteResume")
    Observable<BaseResponse<Boolean>> isNeedWrite();
}
