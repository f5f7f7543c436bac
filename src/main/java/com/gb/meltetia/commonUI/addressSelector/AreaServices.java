/*
 * Retrofit declarations of the area endpoints. Each returns an Observable of BaseResponse around a
 * BaseListResponse. AddressSelectorPresenter uses the province, city and district calls and reads
 * the inner list in onSuccess.
 */
package com.gb.meltetia.commonUI.addressSelector;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AreaServices {

    /**
     * Takes no parameter and returns the whole province list at once, which is why
     * AddressSelectorPresenter can cache it locally.
     */
    @GET("api/v_2_7/Data/GetProvinces")
    Observable<BaseResponse<BaseListResponse<Province>>> getProvince();

    /**
     * 根据省id去拿到对应的市列表
     *
     * @param provCode 省的id
     */
    @GET("api/v_2_7/Data/GetCities")
    Observable<BaseResponse<BaseListResponse<City>>> getCityList(@Query("provCode") String provCode);

    /**
     * 获取热门城市列表
     */
    @GET("api/v_2_7/Data/GetHotCities")
    Observable<BaseResponse<BaseListResponse<City>>> getHotCityList();

    /**
     * 根据市code 去获取到对应的区
     * @param cityCode
     */
    @GET("api/v_2_7/Data/GetDistricts")
    Observable<BaseResponse<BaseListResponse<Districts>>> getDistrictsList(@Query("cityCode") String cityCode);
}
