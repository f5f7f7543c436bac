/*
 * Declares the Retrofit endpoints for the advance feature; each returns an RxJava Observable of
 * BaseResponse wrapping its payload type.
 */
package com.gb.meltetia.modules.advance

import com.gb.meltetia.framework.BaseResponse
import com.gb.meltetia.modules.advance.advanceDetails.AdvanceDetailsInfo
import com.gb.meltetia.modules.advance.advanceRecord.RecordInfo

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface AdvanceService {
    /**
     * Loads the AdvanceInfo home data for the given dateTime query value.
     */
    @GET("api/v_2_7/Loan/Home")
    fun getAdvanceHome(@Query("dateTime") time: String): Observable<BaseResponse<AdvanceInfo>>

    @GET("api/v_2_7/Loan/LoanList")
    fun getAdvanceRecord( @Query("dateTime") time: String ): Observable<BaseResponse<RecordInfo>>

    /**
     * Looks up one advance by its orderId query value.
     */
    @GET("api/v_2_7/Loan/LoanDetail")
    fun getAdvanceDetails(@Query("orderId") orderId: String): Observable<BaseResponse<AdvanceDetailsInfo>>

    @FormUrlEncoded
    @POST("api/v_2_7/Loan/ApplyLoan")
    fun advanceApply(@Field("amount") amount: Int, @Field("reason") reason: String): Observable<BaseResponse<Any>>

    /**
     * Takes no parameters, and the payload is typed Any, so callers act only on success.
     */
    @POST("api/v_2_7/Loan/ApplyOrgOpenLoan")
    fun applyOrgOpenLoan(): Observable<BaseResponse<Any>>
}
