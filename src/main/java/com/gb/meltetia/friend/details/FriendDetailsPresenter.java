/*
 * Loads one friend's details: getFriendDetails builds the FriendServices proxy, applies
 * RxSchedulers.compose, and subscribes with a BaseObserver that passes the FriendData to the view
 * on success.
 */
package com.gb.meltetia.friend.details;

import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.gb.meltetia.friend.FriendData;
import com.gb.meltetia.friend.FriendServices;

/**
 * 好友详情界面Presenter
 */
public class FriendDetailsPresenter extends BasePresenterImpl<FriendDetailsContact.View> implements FriendDetailsContact.Presenter {

    public FriendDetailsPresenter(FriendDetailsContact.View view) {
        super(view);
    }

    @Override
    public void getFriendDetails(String friendId) {
        RetrofitManager.getInstance().buildServices(FriendServices.class)
                .getFriendDetails(friendId)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<FriendData>(this, View) {

                    @Override
                    protected void onSuccess(FriendData friendData) {

                        // The View field is checked again when the result arrives, so a result
                        // that comes back after View has become null is dropped instead of
                        // throwing.
                        if (FriendDetailsPresenter.this.View != null) {
                            FriendDetailsPresenter.this.View.getFriendDetailsSuccess(friendData);
                        }

                    }


                });
    }
}
