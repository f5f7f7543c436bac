/*
 * Declares a Retrofit GET endpoint that sends the type as the dbredirectType query parameter and
 * emits a BaseResponse wrapping a String.
 */
package com.gb.meltetia.commonUI.commonpresenter.duiba;

import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DuibaServices {

    /**
     * 获取兑吧链接
     *
     * @return 兑吧链接
     */
    @GET("api/v_2_7/DuiBa/NotLoginUrlByType")
    Observable<BaseResponse<String>> getDuibaUrl(@Query("dbredirectType") String duibaType);

}
