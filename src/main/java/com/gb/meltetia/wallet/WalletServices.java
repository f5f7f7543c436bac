/*
 * Declares the wallet HTTP endpoints as Retrofit methods. Each returns an Observable of a
 * BaseResponse wrapping its payload, and the request is sent only when that Observable is
 * subscribed. GET methods send their arguments as query parameters, form-encoded POSTs send them
 * as fields, and bindThird sends a body built by the caller.
 */
package com.gb.meltetia.wallet;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.wallet.eventBonusHistory.EventBonusHistoryData;
import com.gb.meltetia.wallet.withdraw.WithdrawInfo;
import com.gb.meltetia.wallet.withdraw.WithdrawRule;
import com.gb.meltetia.wallet.withdraw.withdrawHistory.WithdrawHistoryItemData;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletServices {

    @GET("api/v_2_7/Fund/GetAccountFund") //账户总金额
    Observable<BaseResponse<FundsData>> getFundsData();

    /**
     * page and size go out as pageIndex and pageSize, and the list items reuse the event bonus
     * history type.
     */
    @GET("api/v_2_7/Fund/GetAccountFundDetail") //账户资金明细
    Observable<BaseResponse<BaseListResponse<EventBonusHistoryData>>> getFundsHistory(@Query("pageIndex") int page, @Query("pageSize") int size);

    /**
     * The status filter is passed through as a plain string under queryStatus.
     */
    @GET("api/v_2_7/Fund/GetWithdrawDetail") //账户提现明细
    Observable<BaseResponse<BaseListResponse<WithdrawHistoryItemData>>> getWithdrawHistory(@Query("queryStatus") String status, @Query("pageIndex") int page, @Query("pageSize") int size);


    @GET("api/v_2_7/Fund/GetWithdrawSmsCode") //提现发送验证码
    Observable<BaseResponse<Object>> sendCode4Withdraw(@Query("amount") String amount);

    /**
     * thirdType takes a ThirdType constant.
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Fund/Withdraw")  //提现 weChat or aliipay
    Observable<BaseResponse<Object>> withdraw(@Field("thirdType") String thirdType, @Field("amount") String amount, @Field("code") String code);

    /**
     * This endpoint has no form encoding, so the caller's RequestBody sets both the content and
     * its media type.
     */
    @POST("api/v_2_7/Fund/BindThird")  //绑定第三方信息 weChat or aliipay
    Observable<BaseResponse<Object>> bindThird(@Body RequestBody body);

    @FormUrlEncoded
    @POST("api/v_2_7/Fund/UnBindThird")  //取消绑定第三方渠道
    Observable<BaseResponse<Object>> unBindThird(@Field("thirdType") String thirdType);

    @GET("api/v_2_7/Fund/GetWithdrawInfo")  //查询提现必须要验证的信息
    Observable<BaseResponse<WithdrawInfo>> getWithdrawInfo();

    /**
     * The leading slash makes Retrofit resolve this path from the host root instead of appending
     * it to the base URL's path, unlike the other endpoints.
     */
    @GET("/api/Fund/GetWithdrawLimit")//获取提现金额和提现手续费
    Observable<BaseResponse<WithdrawRule>> getWithdrawRule();



}
