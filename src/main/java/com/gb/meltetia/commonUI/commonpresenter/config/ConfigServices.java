/*
 * Retrofit declaration of the banner list endpoint. It is queried with a platform id and a
 * location and returns an Observable of BaseResponse around a BaseListResponse of BannerData.
 * BannerConfigPresenter calls it.
 */
package com.gb.meltetia.commonUI.commonpresenter.config;

import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConfigServices {

    /**
     * 获取广告配置信息
     */
    @GET("api/v_2_7/Banner/List")
    Observable<BaseResponse<BaseListResponse<BannerData>>> getBannerData(@Query("platform") int platformId,
                                                                         @Query("location") int location);
}
