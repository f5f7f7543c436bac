/*
 * Declares, for Retrofit, one POST call that fetches the current user's info as a BaseResponse of
 * UserInfoV2, delivered through an RxJava Observable.
 */
package com.gb.meltetia.commonUI;

import com.gb.meltetia.framework.BaseResponse;
import com.meltetia.commonlibrary.entity.UserInfoV2;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface ApiServices {
    /**
     * The call has no parameters or body, so Retrofit sends an empty POST, and nothing is sent
     * until the returned Observable is subscribed.
     */
    @POST("api/v_2_7/Account/UserInfo")
    Observable<BaseResponse<UserInfoV2>> getUserInfo();
}
