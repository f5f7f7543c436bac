package com.gb.meltetia.modules.login;

import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginServices {

    /**
     * 验证码登录
     *
     * @param Mobile    手机
     * @param VCode     验证码
     * @param Form      平台
     * @param RegId     推送id
     * @param timestamp 时间戳
     * @param token     token
     * @param sign      签名
     * @return
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Account/Login")
    Observable<BaseResponse<LoginInfo>> smsLogin(@Field("Mobile") String Mobile, @Field("VCode") String VCode, @Field("Form") String Form, @Field("RegId") String RegId, @Field("timestamp") String timestamp, @Field("token") String token, @Field("sign") String sign);

    /**
     * 密码登录
     *
     * @param Mobile    手机号
     * @param PWD       密码
     * @param Form      平台
     * @param RegId     推送id
     * @param timestamp 时间戳
     * @param token     token
     * @param sign      签名
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Account/LoginByPwd")
    Observable<BaseResponse<LoginInfo>> pwdLogin(@Field("Mobile") String Mobile, @Field("Pwd") String PWD, @Field("Form") String Form, @Field("RegId") String RegId, @Field("timestamp") String timestamp, @Field("token") String token, @Field("sign") String sign);

    /**
     * 忘记密码
     *
     * @param Mobile 手机号
     * @param VCode  验证码
     * @param Pwd    密码
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Account/FindPwd")
    Observable<BaseResponse<Object>> forgotPassword(@Field("Mobile") String Mobile, @Field("VCode") String VCode, @Field("Pwd") String Pwd);


    /**
     * 修改密码
     *
     * @param Mobile 手机号
     * @param VCode  验证码
     * @param Pwd    密码
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Account/ChangeLogn")
    Observable<BaseResponse<Object>> changePassword(@Field("Mobile") String Mobile, @Field("VCode") String VCode, @Field("Pwd") String Pwd);

    /**
     * 一键登录，换取Token(使用Post请求)
     */
    @POST
    Observable<OneKeyLoginEntity> getLocalMobile(@Url String url, @Body RequestBody requestBody);

    /**
     * 一键登录
     *
     * @param Mobile 手机号
     * @param Form   平台
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Account/ThreeLogin")
    Observable<BaseResponse<LoginInfo>> oneKeyLogin(@Field("Mobile") String Mobile, @Field("Form") String Form);

}
