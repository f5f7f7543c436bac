/*
 * Calls the logout and cancelAccount endpoints of UserServices through RetrofitManager, applies
 * RxSchedulers.compose(), and tells the view when each call succeeds. Both requests discard the
 * response body, pass this presenter and the view to BaseObserver, override only onSuccess, and
 * skip the callback when View is null.
 */
package com.gb.meltetia.main.mine.setting;

import com.gb.meltetia.commonUI.UserServices;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class NewAccountSettingsPresenter extends BasePresenterImpl<NewAccountSettingsContact.View> implements NewAccountSettingsContact.Presenter {

    public NewAccountSettingsPresenter(NewAccountSettingsContact.View view) {
        super(view);
    }


    @Override
    public void logout() {
        // View here is the inherited field, not the nested interface type, because in an
        // expression a variable name takes precedence over a type of the same name.
        RetrofitManager.getInstance().buildServices(UserServices.class).logout().compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (View!=null){
                            View.logoutSuccess();
                        }
                    }
                });
    }

    @Override
    public void cancelAccount() {
        RetrofitManager.getInstance().buildServices(UserServices.class).cancelAccount().compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this,View) {
                    @Override
                    protected void onSuccess(Object o) {
                        if (View!=null){
                            View.cancelAccountSuccess();
                        }
                    }
                });
    }
}
