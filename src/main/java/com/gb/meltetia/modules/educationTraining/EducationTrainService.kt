/*
 * Retrofit endpoint for training course lists; results are paged by pageIndex and pageSize and
 * filtered by queryType.
 */
package com.gb.meltetia.modules.educationTraining

import com.gb.meltetia.framework.BaseListResponse
import com.gb.meltetia.framework.BaseResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface EducationTrainService {

    /**
     * 课程列表
     */
    @GET("api/v_2_7/Train/GetTrainProjectList")
    fun getTrainProjectList(@Query("queryType") queryType: String, @Query("pageIndex") pageIndex: Int, @Query("pageSize") pageSize: Int): Observable<BaseResponse<BaseListResponse<EducationTrainingInfo>>>



}
