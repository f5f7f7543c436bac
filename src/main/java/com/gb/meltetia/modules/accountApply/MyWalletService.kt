/*
 * Retrofit interface for the wallet, account-opening, bank-card, SMS and withdrawal endpoints.
 * Each method returns an RxJava Observable of a nullable BaseResponse. Two body styles are mixed.
 * RequestBody methods post whatever body the caller built, as the presenter does with
 * ParamsManager. FormUrlEncoded methods send each @Field as a named form field. The GET methods
 * put their arguments in the query string.
 */
package com.gb.meltetia.modules.accountApply

import com.gb.meltetia.framework.BaseListResponse
import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.modules.myBankCard.BankCardInfo
import com.gb.meltetia.modules.wallet.MyWalletInfo
import com.gb.meltetia.modules.wallet.fundingDetails.LianLianFundingEntity
import com.gb.meltetia.modules.wallet.withdraw.LianLianWithdrawInfo
import com.gb.meltetia.modules.wallet.withdraw.withdrawHistory.LianLianWithdrawHistoryEntity

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MyWalletService {

    /**
     * Paged: pageIndex and pageSize go in the query string, and the entries come back wrapped in
     * BaseListResponse.
     */
    @GET("api/v_2_7/Loan/GetWithdrawList")
    fun getLianLianWithdrawHistory(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    )
            : Observable<BaseResponse<BaseListResponse<LianLianWithdrawHistoryEntity>>?>


    /**
     * Uses the same paging parameters as the withdraw history, but for fund detail entries.
     */
    @GET("api/v_2_7/Loan/BankAccountFundDetail")
    fun getLianLianFundingList(
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    )
            : Observable<BaseResponse<BaseListResponse<LianLianFundingEntity>>?>


    /**
     * A POST that sends no body and no fields; the settings payload may be null.
     */
    @POST("api/v_2_7/Loan/GetLianLianSetting")
    fun getLianLianWalletInfo(): Observable<BaseResponse<LianLianWithdrawInfo?>?>

    /**
     * Supplies the MyWalletInfo type that AccountApplyViewModel can hold; the payload may be null.
     */
    @GET("api/v_2_7/Salary/GetOpenInfo")
    fun getWalletInfo(): Observable<BaseResponse<MyWalletInfo?>?>

    /**
     * Form-encoded, so id goes out as an id form field rather than in a JSON body.
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Salary/SetMain")
    fun setMain(@Field("id") id: String): Observable<BaseResponse<Any?>?>

    /**
     * The payload is a MyJobInfoDataResult whose list supplies the MyJobInfo picker items.
     */
    @GET("api/v_2_7/Salary/GetOccupations")
    fun getOccupations(): Observable<BaseResponse<MyJobInfoDataResult?>?>

    /**
     * The bank list arrives as one nullable BankCardInfo, not as a list type.
     */
    @GET("api/v_2_7/Salary/GetBankList")
    fun getBankList(): Observable<BaseResponse<BankCardInfo?>?>


    /**
     * Both account-opening steps take a body built by the caller and return no typed payload.
     */
    @POST("api/v_2_7/Salary/OpenAccount_One")
    fun openAccountOne(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>

    @POST("api/v_2_7/Salary/OpenAccount_Two")
    fun openAccountTwo(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>


    /**
     * Shares the SendSms path with sendSmsCode below. This variant takes a prebuilt body, while
     * sendSmsCode sends a phone form field.
     */
    @POST("api/v_2_7/Salary/SendSms")
    fun sendSms(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>

    /**
     * Called by AccountApplySecondPresenter.openVerify with password, verify_code and random_key
     * in the body.
     */
    @POST("api/v_2_7/Salary/OpenVerify")
    fun openVerify(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>

    //绑银行卡
    @POST("api/v_2_7/Salary/AddBankCardApply")
    fun bindBankCard(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>

    //解绑银行卡
    @POST("api/v_2_7/Salary/UnBindApply")
    fun unbindBankCard(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>

    //重置支付密码
    @POST("api/v_2_7/Salary/FindPayPwdApplyVerify")
    fun resetPayPassword(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>

    //解绑、绑定银行卡验证
    @POST("api/v_2_7/Salary/VerifySms")
    fun verifySms(@Body requestBody: RequestBody): Observable<BaseResponse<VerifyResultInfo?>?>

    //绑卡提交验证
    @POST("api/v_2_7/Salary/AddBankCardVerify")
    fun bindBankCardVerify(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>

    //变更手机号申请
    @POST("api/v_2_7/Salary/UpdateMobileApply")
    fun changeMobileApply(@Body requestBody: RequestBody): Observable<BaseResponse<Any?>?>

    //变更手机号申请验证
    @FormUrlEncoded
    @POST("api/v_2_7/Salary/UpdateMobileApplyVerify")
    fun changeMobileApplyVerify(
        @Field("phone") mobile: String,
        @Field("verify_code") smsCode: String
    ): Observable<BaseResponse<Any?>?>

    //发送短信验证码
    @FormUrlEncoded
    @POST("api/v_2_7/Salary/SendSms")
    fun sendSmsCode(@Field("phone") mobile: String): Observable<BaseResponse<Any?>?>

    //获取随机码
    @GET("api/v_2_7/Salary/GetRandom")
    fun getRandom(
        @Query("flag_chnl") flag_chnl: String,
        @Query("pkg_name") pkg_name: String,
        @Query("app_name") app_name: String
    ): Observable<BaseResponse<RandomResultInfo?>?>

    //提现
    @FormUrlEncoded
    @POST("api/v_2_7/Loan/Withdraw")
    fun lianlianWithdraw(
        @Field("amount") money: String,
        @Field("password") password: String,
        @Field("randomkey") randomkey: String,
        @Field("IsScore") isScore: Boolean
    ): Observable<BaseResponse<Any?>?>

    /**
     * Posts the card number as the linked_acctno field to the FindPayPwdApply path and returns a
     * nullable String payload.
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Salary/FindPayPwdApply")
    fun checkBankNo(@Field("linked_acctno") bankNo: String): Observable<BaseResponse<String?>?>


}
