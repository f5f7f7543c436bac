/*
 * Declares the Retrofit endpoints for resume edits: updateAvatar sends the avatar URL as a query
 * parameter, and saveInfo posts a prebuilt RequestBody. Both return Observables of BaseResponse.
 */
package com.gb.meltetia.commonUI.test;

import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ResumeServices {

    /**
     * 修改头像
     *
     * @param url url
     * @return Observable
     */
    @POST("api/v_2_7/Resume/Update")
    Observable<BaseResponse<Object>> updateAvatar(@Query("HeadPortrait") String url);

    @POST("api/v_2_7/Resume/Edit")
    Observable<BaseResponse<Object>> saveInfo(@Body RequestBody body);

}
