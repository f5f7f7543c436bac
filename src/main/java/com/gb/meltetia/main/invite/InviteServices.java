/*
 * Declares the Retrofit GET that returns the user's invitation reward info inside the shared
 * response envelope.
 */
package com.gb.meltetia.main.invite;

import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface InviteServices {

    /**
     * 查询用户的奖励信息
     */
    @GET("api/v_2_7/User/GetInvitationInfo")
    Observable<BaseResponse<InviteRewardData>> getInviteRewardData();
}
