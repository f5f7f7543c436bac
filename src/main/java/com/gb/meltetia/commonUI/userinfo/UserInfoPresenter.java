/*
 * Fetches the current user's info through ApiServices.getUserInfo and applies
 * RxSchedulers.compose. The UserInfoV2 result goes to the view's getUserInfoSuccess only when View
 * is not null. The two constructors differ only in whether a Context is handed to
 * BasePresenterImpl.
 */
package com.gb.meltetia.commonUI.userinfo;

import android.content.Context;

import com.gb.meltetia.commonUI.ApiServices;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.meltetia.commonlibrary.entity.UserInfoV2;

public class UserInfoPresenter extends BasePresenterImpl<UserInfoContact.View>
        implements UserInfoContact.Presenter {

    /**
     * constructor
     *
     * @param view presenter operated view
     */
    public UserInfoPresenter(UserInfoContact.View view) {
        super(view);
    }

    /**
     * Passes a Context to BasePresenterImpl along with the view; the one-argument constructor
     * passes none.
     */
    public UserInfoPresenter(UserInfoContact.View view, Context mContext) {
        super(view, mContext);
    }

    @Override
    public void getUserInfo() {
        RetrofitManager.getInstance().buildServices(ApiServices.class)
                .getUserInfo()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserInfoV2>(this, View) {
                    @Override
                    protected void onSuccess(UserInfoV2 entity) {
                        // Only onSuccess is overridden, so this class adds no failure callback.
                        // Other outcomes are left to BaseObserver, which also receives this
                        // presenter and the view.
                        if (View != null) {
                            View.getUserInfoSuccess(entity);
                        }
                    }
                });
    }
}
