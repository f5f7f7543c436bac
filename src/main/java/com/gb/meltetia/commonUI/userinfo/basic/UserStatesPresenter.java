/*
 * Requests account status from UserServices.getUserStates and applies RxSchedulers.compose. On
 * success it passes the parsed UserStates to the view's getUserStatesSuccess. This class adds no
 * failure handling; BaseObserver receives the presenter and the view for that.
 */
package com.gb.meltetia.commonUI.userinfo.basic;

import com.gb.meltetia.commonUI.UserServices;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class UserStatesPresenter extends BasePresenterImpl<UserStatesContact.View>
        implements UserStatesContact.Presenter {

    /**
     * constructor
     *
     * @param view presenter operated view
     */
    public UserStatesPresenter(UserStatesContact.View view) {
        super(view);
    }

    @Override
    public void getUserStates() {
        RetrofitManager.getInstance().buildServices(UserServices.class)
                .getUserStates()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<UserStates>(this,View) {
                    @Override
                    protected void onSuccess(UserStates entity) {
                        // Skips the callback when View is null, so a response that arrives with no
                        // view set is dropped instead of throwing a NullPointerException.
                        if (View != null){
                            View.getUserStatesSuccess(entity);
                        }
                    }
                });
    }
}
