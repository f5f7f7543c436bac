/*
 * Declares the Retrofit endpoints behind the message features: paged system headlines and
 * enterprise notices, a question-and-answer list and its details, and posting a question. Each
 * method returns an RxJava Observable of a BaseResponse wrapper, and the paged endpoints take
 * pageIndex and pageSize as query parameters. Paths are relative, so they resolve against the base
 * URL of the Retrofit instance that builds this service.
 */
package com.gb.meltetia.main.message;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.main.message.enterpriseMessage.EnterpriseMessageData;
import com.gb.meltetia.modules.smartCustomer.DefaultQuestion;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MessageServices {


    /**
     * 获取系统消息列表
     *
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("api/v_2_7/Message/GetSysNews")
    Observable<BaseResponse<BaseListResponse<HeadLineData>>> getHeadLineList(@Query("type") int type,
                                                                             @Query("pageIndex") int pageIndex,
                                                                             @Query("pageSize") int pageSize);


    /**
     * 获取企业消息列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("api/v_2_7/Message/GetEnterpriseNotices")
    Observable<BaseResponse<BaseListResponse<EnterpriseMessageData>>> getEnterpriseList(@Query("pageIndex") int pageIndex,
                                                                                        @Query("pageSize") int pageSize);

    /**
     * 获取Q&A列表
     *
     * @return
     */
    @GET("api/v_2_7/Message/GetTips")
    Observable<BaseResponse<BaseListResponse<DefaultQuestion>>> getDefaultQuestionList();

    /**
     * 获取Q&A内容详情
     *
     * @param id
     * @return
     */
    @GET("api/v_2_7/Message/GetTipsDetail")
    Observable<BaseResponse<DefaultQuestion>> getTipDetails(@Query("id") String id);

    /**
     * 发送消息
     *
     * @param content
     * @return
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Message/PostQuestion")
    Observable<BaseResponse<Map<String,String>>> sendMessage(@Field("content") String content);

}
