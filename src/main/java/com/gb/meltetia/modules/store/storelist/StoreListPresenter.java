/*
 * Fetches one page of stores for the list view. It builds StoreServices from the shared
 * RetrofitManager, runs the call through RxSchedulers.compose, and subscribes with a BaseObserver
 * tied to this presenter and its View. A success callback always produces exactly one
 * getStoreListSuccess call, provided the View is still set.
 */
package com.gb.meltetia.modules.store.storelist;

import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.modules.store.StoreInfo;
import com.gb.meltetia.modules.store.StoreServices;

public class StoreListPresenter extends BasePresenterImpl<StoreListContact.View>
        implements StoreListContact.Presenter {

    public StoreListPresenter(StoreListContact.View view) {
        super(view);
    }

    @Override
    public void getStoreList(Boolean isRecommend, String provName, String cityName, String districtName, Double longitude, Double latitude, String Address, int pageIndex, int pageSize) {
        RetrofitManager.getInstance().buildServices(StoreServices.class)
                .getStoreList(isRecommend, provName, cityName, districtName, longitude, latitude, Address, pageIndex, pageSize)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<BaseListResponse<StoreInfo>>(this, View) {
                    @Override
                    protected void onSuccess(BaseListResponse<StoreInfo> response) {
                        // Delivery is skipped when View is null by the time the response arrives.
                        if (null != StoreListPresenter.this.View) {
                            if (null != response && null != response.getList()) {
                                StoreListPresenter.this.View.getStoreListSuccess(response.getList(), response.isHasNextPage());
                            } else {
                                // A null response or a null list is reported as a null list with
                                // no next page, so the view still gets a callback.
                                StoreListPresenter.this.View.getStoreListSuccess(null, false);
                            }
                        }
                    }
                });
    }
}
