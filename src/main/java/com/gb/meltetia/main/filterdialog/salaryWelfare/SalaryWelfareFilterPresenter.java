/*
 * Loads the salary and welfare tag lists for the filter popup, each in two steps. Any copy cached
 * in SharedPreferences through SPUtils is delivered to the view first; then a network request runs
 * and, on success, delivers the fresh list and overwrites the cache. Salary comes from
 * CommonServices and welfare from JobServices, stored as Gson JSON under separate keys in the
 * "filter" store. A view can therefore receive each callback up to twice per request.
 */
package com.gb.meltetia.main.filterdialog.salaryWelfare;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.commonUI.CommonServices;
import com.gb.meltetia.commonUI.commonpresenter.salary.SalaryWelfareFilterData;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.jobdetails.JobServices;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SalaryWelfareFilterPresenter extends BasePresenterImpl<SalaryWelfareFilterContact.View> implements SalaryWelfareFilterContact.Presenter {

    /**
     * One Gson instance serves both directions of the cache: lists are written with toJson and
     * read back with a TypeToken so the generic element type survives.
     */
    private Gson mGson = new Gson();

    public SalaryWelfareFilterPresenter(SalaryWelfareFilterContact.View view) {
        super(view);
    }

    @Override
    public void getSalaryFilterData() {
        List<SalaryWelfareFilterData> cachedData = getLocalSalaryData();
        // The cache hit is delivered synchronously, before the request below is even started, so
        // the popup can show tags while waiting.
        if (cachedData!=null&&View!=null){
            View.getSalaryFilterDataSuccess(cachedData);
        }

        RetrofitManager.getInstance().buildServices(CommonServices.class).getSalaryList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<SalaryWelfareFilterData>>(this,View) {
                    @Override
                    protected void onSuccess(BaseListResponse<SalaryWelfareFilterData> response) {
                        // View is read again at response time; a null response or list skips both
                        // the view update and the cache write, so the previous cache stays.
                        if (View!=null&&response!=null&&response.getList()!=null){
                            View.getSalaryFilterDataSuccess(response.getList());
                            cacheSalaryData(response.getList());
                        }
                    }
                });
    }

    @Override
    public void getWelfareFilterData() {
        List<SalaryWelfareFilterData> cachedData = getLocalWelfareData();
        if (cachedData!=null&&View!=null){
            View.getWelfareFilterDataSuccess(cachedData);
        }

        RetrofitManager.getInstance().buildServices(JobServices.class).getWelfareList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<SalaryWelfareFilterData>>(this,View) {
                    @Override
                    protected void onSuccess(BaseListResponse<SalaryWelfareFilterData> response) {
                        if (View!=null&&response!=null&&response.getList()!=null){
                            View.getWelfareFilterDataSuccess(response.getList());
                            cacheWelfareData(response.getList());
                        }
                    }
                });
    }


    /**
     * 薪资数据缓存
     */
    private void cacheSalaryData(List<SalaryWelfareFilterData> data) {
        // Stored under "salary_data_new"; getLocalSalaryData must read the same key or the cache
        // is never hit.
        SPUtils.getInstance("filter").put("salary_data_new",mGson.toJson(data));
    }

    /**
     * 获取本地薪资缓存
     */
    private List<SalaryWelfareFilterData> getLocalSalaryData(){
        String json = SPUtils.getInstance("filter").getString("salary_data_new");
        // A missing key or empty string yields null, which makes getSalaryFilterData skip the
        // cached delivery.
        if (!TextUtils.isEmpty(json)){
            return mGson.fromJson(json,new TypeToken<List<SalaryWelfareFilterData>>(){}.getType());
        }
        return null;
    }

    /**
     * 福利数据缓存
     */
    private void cacheWelfareData(List<SalaryWelfareFilterData> data) {
        // Key "welfare_data" pairs with getLocalWelfareData.
        SPUtils.getInstance("filter").put("welfare_data",mGson.toJson(data));
    }

    /**
     * 获取本地福利缓存
     */
    private List<SalaryWelfareFilterData> getLocalWelfareData(){
        String json = SPUtils.getInstance("filter").getString("welfare_data");
        if (!TextUtils.isEmpty(json)){
            return mGson.fromJson(json,new TypeToken<List<SalaryWelfareFilterData>>(){}.getType());
        }
        return null;
    }


}
