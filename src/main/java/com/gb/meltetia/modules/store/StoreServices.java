/*
 * Declares the Retrofit HTTP endpoints for shops and scores. They cover applying to enter,
 * fetching one's own or a given shop, paged shop lists, score page data and records, shop charge
 * records, score expenditure, score exchange and a shop QR code image. Each call returns an RxJava
 * Observable, so no request is sent until something subscribes. Most replies are wrapped in
 * BaseResponse, and paged ones are also wrapped in BaseListResponse.
 */
package com.gb.meltetia.modules.store;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.modules.store.myStore.costHistory.StoreChargeData;
import com.gb.meltetia.modules.workpoint.WorkPointPageData;
import com.gb.meltetia.modules.workpoint.history.WorkPointHistoryData;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoreServices {


    /**
     * The caller builds the whole body, so its content type and format come from the RequestBody
     * passed in.
     */
    @POST("api/v_2_7/Shop/ApplyEnter")
    Observable<BaseResponse<Object>> applyStoreStation(@Body RequestBody body);

    /**
     * Two overloads share this name: the one without arguments calls MyShopInfo, and the one
     * taking an id calls Detail with it as shopId.
     */
    @GET("api/v_2_7/Shop/MyShopInfo")
    Observable<BaseResponse<StoreInfo>> getStoreInfo();

    @GET("api/v_2_7/Shop/Detail")
    Observable<BaseResponse<StoreInfo>> getStoreInfo(@Query("shopId") String storeId);

    @FormUrlEncoded
    @POST("api/v_2_7/Shop/PageList")
    Observable<BaseResponse<BaseListResponse<StoreInfo>>> getStoreList(@Field("IsRecommend") Boolean IsRecommend,
                                                                       @Field("Province") String province,
                                                                       @Field("City") String cityName,
                                                                       @Field("District") String district,
                                                                       @Field("Longitude") Double longitude,
                                                                       @Field("Latitude") Double latitude,
                                                                       @Field("Keyword") String keyword,
                                                                       @Field("Index") int pageIndex,
                                                                       @Field("Size") int pageSize);

    @GET("api/v_2_7/Score/PageData")
    Observable<BaseResponse<WorkPointPageData>> getWorkPointPageData();

    @POST("api/v_2_7/Score/Expenditure")
    Observable<BaseResponse<Object>> storePay(@Body RequestBody body);

    /**
     * Paging goes in the query string here, while getStoreList sends it as form fields.
     */
    @GET("api/v_2_7/Score/Records")
    Observable<BaseResponse<BaseListResponse<WorkPointHistoryData>>> getWorkPointHistoryList(@Query("pageIndex") int pageIndex,
                                                                                             @Query("pageSize") int pageSize);

    @GET("api/v_2_7/Score/GetShopChargeRecords")
    Observable<BaseResponse<BaseListResponse<StoreChargeData>>> getStoreChargeHistory(@Query("pageIndex") int pageIndex,
                                                                                      @Query("pageSize") int pageSize);

    /**
     * Returns the raw ResponseBody rather than a BaseResponse. The caller reads the image bytes
     * itself and has to close the body afterwards.
     */
    @GET("api/v_2_7/Shop/ShopQRCode")
    Observable<ResponseBody> generateQRCodeImage(@Query("shopid") String storeId,
                                                 @Query("shopName") String storeName,
                                                 @Query("icon") String storeLogo,
                                                 @Query("pixelsPerModule") int pixelsPerModule);

    /**
     * The score is sent as a string form field, so any number formatting is left to the caller.
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Score/ExchangeMoney")
    Observable<BaseResponse<Object>> changeMoney(@Field("score") String score);


}
