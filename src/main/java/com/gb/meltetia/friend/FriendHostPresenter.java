/*
 * Requests friend statistics through the shared Retrofit services for FriendServices and passes
 * the parsed FriendStatistics to the view on success.
 */
package com.gb.meltetia.friend;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class FriendHostPresenter extends BasePresenterImpl<FriendHostContact.View> implements FriendHostContact.Presenter {

    public FriendHostPresenter(FriendHostContact.View view) {
        super(view);
    }

    /**
     * 好友数量统计
     */
    @Override
    public void getFriendStatistics() {
        RetrofitManager.getInstance().buildServices(FriendServices.class)
                .getFriendStatistics()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FriendStatistics>(this, View) {
                    @Override
                    protected void onSuccess(FriendStatistics friendStatistics) {
                        // Delivery is skipped if the presenter's View field is null by the time
                        // the response arrives.
                        if (FriendHostPresenter.this.View != null)
                            FriendHostPresenter.this.View.getFriendStatisticsSuccess(friendStatistics);
                    }
                });
    }
}
