/*
 * Loads salary filter options cache-first. A list stored as JSON under salary_data_new in the
 * "filter" SharedPreferences file is shown at once, and then a network request always runs. When a
 * stored list existed, the view is told only once, from the cache, and the network result just
 * replaces the stored JSON. New server data therefore reaches the screen on the next call. Only
 * when nothing is stored does the view get the network list directly.
 */
package com.gb.meltetia.commonUI.commonpresenter.salary;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.commonUI.CommonServices;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SalaryIntentionChoosePresenter extends BasePresenterImpl<SalaryIntentionChooseContact.View> implements SalaryIntentionChooseContact.Presenter {

    /**
     * The same Gson instance serves cacheSalaryData and getLocalSalaryData, so writing and reading
     * use one mapping of SalaryWelfareFilterData.
     */
    private Gson mGson;

    public SalaryIntentionChoosePresenter(SalaryIntentionChooseContact.View view) {
        super(view);
        mGson = new Gson();
    }

    @Override
    public void getSalaryFilterData() {
        // Read before subscribing so the callback can capture localWelfareData and use it to
        // decide whether to notify the view again.
        List<SalaryWelfareFilterData> localWelfareData = getLocalSalaryData();
        if (localWelfareData != null) {
            if (View != null) {
                View.getSalaryFilterDataSuccess(localWelfareData);
            }
        }
        RetrofitManager.getInstance()
                .buildServices(CommonServices.class)
                .getSalaryList()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<SalaryWelfareFilterData>>(this, View) {

                    @Override
                    protected void onSuccess(BaseListResponse<SalaryWelfareFilterData> baseListResponse) {
                        // If the view is gone, or the response or its list is null, neither the
                        // view nor the cache is touched. A non-null empty list still passes and
                        // overwrites the cache.
                        if (View != null && baseListResponse != null && baseListResponse.getList() != null) {
                            // Example: on first launch the cache is empty, so localWelfareData is
                            // null and the server list is shown and stored. On the next launch the
                            // stored list is shown immediately, this branch is skipped, and only
                            // the store is refreshed.
                            if (localWelfareData == null) {
                                View.getSalaryFilterDataSuccess(baseListResponse.getList());
                            }
                            cacheSalaryData(baseListResponse.getList());
                        }
                    }
                });
    }

    private void cacheSalaryData(List<SalaryWelfareFilterData> welfareFilterData) {
        String welfaresJson = mGson.toJson(welfareFilterData);
        SPUtils.getInstance("filter").put("salary_data_new", welfaresJson);
    }

    /**
     * Returns null when the key is missing or holds an empty string, which getSalaryFilterData
     * treats as no cache. Exceptions from fromJson are not caught here and go to the caller.
     */
    private List<SalaryWelfareFilterData> getLocalSalaryData() {
        String welfaresJson = SPUtils.getInstance("filter").getString("salary_data_new");
        if (!TextUtils.isEmpty(welfaresJson)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // SalaryWelfareFilterData objects rather than untyped maps.
            Type tListType = new TypeToken<List<SalaryWelfareFilterData>>() {
            }.getType();
            return mGson.fromJson(welfaresJson, tListType);
        }
        return null;
    }
}
