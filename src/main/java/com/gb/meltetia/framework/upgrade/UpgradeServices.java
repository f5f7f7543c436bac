/*
 * Retrofit API for the version check: a GET with the platform and current version name as query
 * parameters, answered with a wrapped Version.
 */
package com.gb.meltetia.framework.upgrade;

import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface UpgradeServices {
    /**
     * API_v_2_7_获取更新版本信息
     */
    @GET("api/v_2_7/Sys/VersionInfo")
    Observable<BaseResponse<Version>> checkUpgrade(@Query("platform") String platform
            , @Query("version") String version);
}
