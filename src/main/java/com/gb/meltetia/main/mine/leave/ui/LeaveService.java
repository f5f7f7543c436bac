/*
 * Declares the Retrofit endpoints for the leave flow: checking status, submitting, listing,
 * fetching details and cancelling applications, plus listing privileges. Each call returns an
 * RxJava Observable of the shared BaseResponse wrapper, and the two list calls nest a
 * BaseListResponse inside it.
 */
package com.gb.meltetia.main.mine.leave.ui;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.main.mine.leave.entity.CheckLeaveBean;
import com.gb.meltetia.main.mine.leave.entity.DepartureDetailsBean;
import com.gb.meltetia.main.mine.leave.entity.LeaveOfficeBean;
import com.gb.meltetia.main.mine.leave.ui.applyLeave.Privilege;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LeaveService {
    /**
     * 检测离职状态
     */
    @GET("api/v_2_7/Job/CheckLeaveApply")
    Observable<BaseResponse<CheckLeaveBean>> checkLeaveStatus(@Query("shopId") String shopId);

    /**
     * 提交离职申请（App）
     */
    @POST("api/v_2_7/Job/SubmitLeaveApplyApp")
    Observable<BaseResponse<Object>> commitApplySeparation(@Body RequestBody requestBody);

    /**
     * 获取离职申请记录列表（App）
     */
    @GET("api/v_2_7/Job/GetLeaveApplies")
    Observable<BaseResponse<BaseListResponse<LeaveOfficeBean>>> getLeaveList(@Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    /**
     * 获取提交离职申请时的优惠特权列表（App）
     */
    @GET("api/v_2_7/Privilege/GetExchangeRecordByWhere")
    Observable<BaseResponse<BaseListResponse<Privilege>>> getLeavePrivilegeList(@Query("typeId") Integer typeId, @Query("isUsed") Boolean isUsed, @Query("index") int index, @Query("size") int index1);

    /**
     * 获取离职申请详情（App）
     */
    @GET("api/v_2_7/Job/GetLeaveApplyDetail")
    Observable<BaseResponse<DepartureDetailsBean>> getLeaveDetails(@Query("applyId") String applyId);

    /**
     * 撤销离职申请（App）
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Job/CancelLeaveApply")
    Observable<BaseResponse<Object>> cancelLeaveApply(@Field("id") String id);

}
