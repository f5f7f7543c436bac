/*
 * Loads the position list for the filter, answering from a local cache first and then from the
 * network. Cached data goes to the view at once. The network reply reaches the view only when
 * there was no cache, and then replaces the cache, so fresh data shows the next time the list is
 * requested.
 */
package com.gb.meltetia.main.filterdialog.positionfilter;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.gb.meltetia.commonUI.CommonServices;
import com.gb.meltetia.commonUI.positionIntention.PositionIntentionData;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class PositionFilterPresenter extends BasePresenterImpl<PositionFilterContact.View> implements PositionFilterContact.Presenter {

    private Gson mGson;

    public PositionFilterPresenter(PositionFilterContact.View view) {
        super(view);
        mGson = new Gson();
    }

    @Override
    public void getPositionList() {

        List<PositionIntentionData> localData = getLocalData();
        // The inherited View field is checked because the code treats null as having no screen to
        // update.
        if (localData != null && View != null) {
            View.getPositionListSuccess(localData);
        }

        RetrofitManager.getInstance()
                .buildServices(CommonServices.class)
                .getJobTypes()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<PositionIntentionData>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<PositionIntentionData> response) {
                        // Returning early here also skips caching, so a reply that arrives while
                        // View is null changes nothing.
                        if (PositionFilterPresenter.this.View == null || response == null || response.getList() == null) {
                            return;
                        }
                        // localData is the value read before the request, so after a cache hit the
                        // view is never given a second list.
                        if (localData == null) {
                            PositionFilterPresenter.this.View.getPositionListSuccess(response.getList());
                        }
                        // If the view put its unlimited entry into this same list object, the
                        // saved JSON holds that entry too.
                        cacheData(response.getList());
                    }
                });
    }

    private void cacheData(List<PositionIntentionData> list) {
        if (list != null) {
            SPUtils.getInstance("filter").put("position_filter_data_new", mGson.toJson(list));
        }
    }

    private List<PositionIntentionData> getLocalData() {
        String data = SPUtils.getInstance("filter").getString("position_filter_data_new");
        List<PositionIntentionData> list = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                // The TypeToken keeps the List element type that erasure would otherwise lose.
                list = mGson.fromJson(data, new TypeToken<List<PositionIntentionData>>() {
                }.getType());
                return list;
            }
        } catch (Exception e) {
            // unreadable cache: fall through and report no local data
        }
        // Null covers a missing or empty entry as well as JSON that fails to parse.
        return list;
    }
}
