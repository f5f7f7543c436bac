/*
 * Declares the Retrofit endpoints for staff services: Excel template fields, switching service
 * providers, binding wage bank cards, utility and attendance records, salary records, attendance
 * clock-in and legal aid. Each method returns an Observable that sends its HTTP request when
 * subscribed. The payload comes wrapped in BaseResponse, with paged lists in BaseListResponse, or
 * in SalaryBaseResponse for salaries. GET methods pass their arguments as query parameters, and
 * the @FormUrlEncoded POSTs send their @Field values as a form body. The two @Body methods send a
 * RequestBody built by the caller, unchanged.
 */
package com.gb.meltetia.modules.staffServing;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BaseResponse;
import com.gb.meltetia.main.mine.attendance.AttendanceData;
import com.gb.meltetia.modules.hydropower.HydropowerInfo;
import com.gb.meltetia.modules.hydropower.HyropowerDetailsInfo;
import com.gb.meltetia.modules.salaryCard.SalaryCardInfo;
import com.gb.meltetia.modules.staffServing.attendance.ExcelModelResult;
import com.gb.meltetia.modules.staffServing.legalAid.LegalAidData;
import com.gb.meltetia.modules.staffServing.salary.SalaryBaseResponse;
import com.gb.meltetia.modules.staffServing.salary.SalaryEntity;
import com.gb.meltetia.modules.staffServing.salary.companyList.CompanySwitchEntity;
import com.gb.meltetia.modules.staffServing.salary.detail.SalaryDetailEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StaffServingServices {
    /**
     * 确认excel模板字段
     *
     * @param body
     * @return
     */
    @POST("api/v_2_7/User/ConfirmExcelModel")
    Observable<BaseResponse<Object>> confirmExcelMode(
            @Body RequestBody body);

    /**
     * 根据时间和类型查询
     *
     * @param model
     * 档案类型	01：薪酬档案	02：考勤档案	03：水电费档案
     * @param month 月份
     * @return
     */
    @GET("api/v_2_7/User/GetExcelModelItem")
    Observable<BaseResponse<ExcelModelResult>> getExcelMode(
            @Query("model") String model,
            @Query("month") String month);

    /**
     * 查询所属服务商信息
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("api/v_2_7/User/GetWageServers")
    Observable<BaseResponse<BaseListResponse<CompanySwitchEntity>>> getCompanySwitchList(
            @Query("pageIndex")int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * 查询绑定的银行卡信息
     *
     * @return
     */
    @GET("api/v_2_7/Bank/BindInfo")
    Observable<BaseResponse<SalaryCardInfo>> getBindCardInfo();

    /**
     * 绑定工资卡
     *
     * @param TrueName
     * @param IdCard
     * @param BankCardNumber
     * @return
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Bank/BindWageBank")
    Observable<BaseResponse<SalaryCardInfo>> bindCardInfo(
            @Field("TrueName") String TrueName,
            @Field("IdCard") String IdCard,
            @Field("BankCardNumber") String BankCardNumber);

    /**
     * 解绑工资卡
     * @param mobile
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Bank/Unbind")
    Observable<BaseResponse<Object>> unBindCardInfo(
            @Field("Mobile") String mobile,
            @Field("VerifyCode") String code);

    /**
     * 水电费/考勤记录详情
     * @param orderId
     * @return
     */
    @GET("api/v_2_7/User/GetWageOrderDetail_SD_KQ")
    Observable<BaseResponse<HyropowerDetailsInfo>> getWageOrderDetail_SD_KQ(
            @Query("orderId") String orderId);

    /**
     * 水电费/考勤记录列表
     * @param year
     * @param type
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("api/v_2_7/User/GetWageOrders_SD_KQ")
    Observable<BaseResponse<BaseListResponse<HydropowerInfo>>> getWageOrders_SD_KQ(
            @Query("year") String year,
            @Query("type") String type,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);


    /**
     * Lists one page of salary records for a service provider and year. The result uses
     * SalaryBaseResponse rather than BaseListResponse, so callers must read it through that type.
     * With pageIndex 1 and pageSize 20, the query carries pageIndex=1&pageSize=20. A null
     * serverUserId drops that parameter from the URL.
     */
    @GET("api/v_2_7/User/GetWageOrders")
    Observable<BaseResponse<SalaryBaseResponse<SalaryEntity>>> getSalaryList(
            @Query("serverUserId") String serverUserId,
            @Query("year") String year,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * Fetches the detail of one salary record by orderId. It is the salary counterpart of
     * getWageOrderDetail_SD_KQ, which returns HyropowerDetailsInfo for utility and attendance
     * orders.
     */
    @GET("api/v_2_7/User/GetWageOrderDetail")
    Observable<BaseResponse<SalaryDetailEntity>> getSalaryDetails(@Query("orderId") String orderId);

    /**
     * 考勤信息列表
     *
     * @param keyword
     * @param year
     * @param month
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("api/v_2_7/Attendance/Records")
    Observable<BaseResponse<BaseListResponse<AttendanceData>>> getAttendanceList(
            @Query("keyword") String keyword,
            @Query("year") int year,
            @Query("month") int month,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * 考勤打卡
     *
     * @param EnterpriseId
     * @param Longitude
     * @param Latitude
     * @param Address
     * @param UserId
     * @return
     */
    @FormUrlEncoded
    @POST("api/v_2_7/Attendance/ClockIn")
    Observable<BaseResponse<Object>> attendancePunch(
            @Field("EnterpriseId") String EnterpriseId,
            @Field("Longitude") double Longitude,
            @Field("Latitude") double Latitude,
            @Field("Address") String Address,
            @Field("UserId") String UserId);

    /**
     * 发起法律援助
     *
     * @param body
     * @return
     */
    @POST("api/v_2_7/User/ApplyLegalAid")
    Observable<BaseResponse<Object>> applyLegalAidDetail(
            @Body RequestBody body);

    /**
     * 获取法律援助列表
     *
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GET("api/v_2_7/User/GetLegalAids")
    Observable<BaseResponse<BaseListResponse<LegalAidData>>> getLegalAidList(
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * 获取法律援助详情
     *
     * @param id
     * @return
     */
    @GET("api/v_2_7/User/GetLegalAid")
    Observable<BaseResponse<LegalAidData>> getLegalAidDetail(
            @Query("id") String id);


}
