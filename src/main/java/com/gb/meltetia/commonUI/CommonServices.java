/*
 * Declares, for Retrofit, shared lookup data used across screens: two GET calls with no parameters
 * return the salary ranges and the job types, each as a BaseListResponse wrapped in BaseResponse
 * and delivered through an RxJava Observable.
 */
package com.gb.meltetia.commonUI;

import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryWelfareFilterData;
import com.gb.meltetia.commonUI.positionIntention.PositionIntentionData;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * Nothing is requested until a caller subscribes to the returned Observable.
 */
public interface CommonServices {
    /**
     * 取得薪资范围
     */
    @GET("api/v_2_7/Data/GetSalaryRanges")
    Observable<BaseResponse<BaseListResponse<SalaryWelfareFilterData>>> getSalaryList();

    /**
     * 取得职位类型
     */
    @GET("api/v_2_7/Data/GetJobTypes")
    Observable<BaseResponse<BaseListResponse<PositionIntentionData>>> getJobTypes();
}
