/*
 * Declares the Retrofit endpoints for the region lists: hot cities, provinces, cities of a
 * province, districts of a city, and a combined region payload. Each method returns an RxJava
 * Observable whose body is wrapped in BaseResponse, with list endpoints adding BaseListResponse.
 * The three lookups chain together, with a province code feeding getCityList and a city code
 * feeding getDistrictsList.
 */
package com.gb.meltetia.modules.cityPicker;

import com.gb.meltetia.commonUI.addressSelector.City;
import com.gb.meltetia.commonUI.addressSelector.Districts;
import com.gb.meltetia.commonUI.addressSelector.Province;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.modules.regionServices.RegionData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AreaServices {
    //[2.7]-获取热门城市列表
    @GET("api/v_2_7/Data/GetHotCities")
    Observable<BaseResponse<BaseListResponse<City>>> getHotCityList();

    //[2.7]-获取省份列表
    @GET("api/v_2_7/Data/GetProvinces")
    Observable<BaseResponse<BaseListResponse<Province>>> getProvince();

    // 根据省份获取市
    @GET("api/v_2_7/Data/GetCities")
    Observable<BaseResponse<BaseListResponse<City>>> getCityList(@Query("provCode") String provinceCode);

    // 根据市获取区
    @GET("api/v_2_7/Data/GetDistricts")
    Observable<BaseResponse<BaseListResponse<Districts>>> getDistrictsList(@Query("cityCode") String cityCode);

    // 获取地区信息接口
    @GET("api/v_2_7/data/GetRegions")
    Observable<BaseResponse<RegionData>> getRegionData();
}
