/*
 * Loads the job type list cache-first for a PositionIntentionContact view. JSON stored under the
 * key data in the positionIntention SharedPreferences file is delivered at once, and then a
 * network request always runs and rewrites that store. If a cache was present, the network result
 * is stored but not shown, so fresh data appears only on a later load.
 */
package com.gb.meltetia.commonUI.positionIntention;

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

public class PositionIntentionPresenter extends BasePresenterImpl<PositionIntentionContact.View> implements PositionIntentionContact.Presenter {

    /**
     * One Gson instance serves cacheData and getLocalData, so writing and reading use the same
     * mapping of PositionIntentionData.
     */
    private Gson mGson;

    public PositionIntentionPresenter(PositionIntentionContact.View view) {
        super(view);
        mGson = new Gson();
    }

    @Override
    public void getPositionList() {
        // Read before subscribing so the callback can capture localData and use it to decide
        // whether to notify the view again.
        List<PositionIntentionData> localData = getLocalData();
        if (localData != null) {
            if (View != null) {
                // This call is synchronous inside getPositionList and comes before any network
                // work starts.
                View.getPositionListSuccess(localData);
            }
        }
        RetrofitManager.getInstance()
                .buildServices(CommonServices.class)
                .getJobTypes()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<PositionIntentionData>>(this, View) {

                    @Override
                    protected void onSuccess(BaseListResponse<PositionIntentionData> response) {
                        // With no view, or a null response or list, nothing is cached. An empty
                        // list passes and replaces the stored one.
                        if (View != null && response != null && response.getList() != null) {
                            // Example: the cache holds 10 items and the server returns 12. The
                            // view keeps the 10, and the 12 are saved for the next call.
                            if (localData == null) {
                                View.getPositionListSuccess(response.getList());
                            }
                            cacheData(response.getList());
                        }
                    }

                });
    }

    /**
     * Overwrites the stored JSON as a whole, with no merge of older entries.
     */
    private void cacheData(List<PositionIntentionData> data) {
        if (data != null) {
            String dataJson = mGson.toJson(data);
            SPUtils.getInstance("positionIntention").put("data", dataJson);
        }
    }

    /**
     * Returns null for a missing or empty entry. Because the catch below also returns null, a
     * corrupt entry leads to the network list being shown and then stored over it.
     */
    private List<PositionIntentionData> getLocalData() {
        String dataJson = SPUtils.getInstance("positionIntention").getString("data");
        try {
            if (!TextUtils.isEmpty(dataJson)) {
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // PositionIntentionData objects rather than untyped maps.
                Type tListType = new TypeToken<List<PositionIntentionData>>() {
                }.getType();
                return mGson.fromJson(dataJson, tListType);
            }
        } catch (Exception e) {
            // unreadable cache is treated as missing
        }
        return null;
    }
}
