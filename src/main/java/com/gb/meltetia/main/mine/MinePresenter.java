/*
 * Serves the mine page: getMinePageData fetches MinePageData and updateAvatar sends an avatar URL.
 * Both go through UserServices with the same RxSchedulers and BaseObserver chain. Each success
 * reaches the view only while its View reference is not null, and errors are left to BaseObserver.
 */
package com.gb.meltetia.main.mine;

import com.blankj.utilcode.util.LogUtils;
import com.gb.meltetia.commonUI.UserServices;
import com.gb.meltetia.commonUI.userinfo.MinePageData;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

public class MinePresenter extends BasePresenterImpl<MineContact.View> implements MineContact.Presenter {

    public MinePresenter(MineContact.View view) {
        super(view);
    }

    @Override
    public void getMinePageData() {
        RetrofitManager
                .getInstance()
                .buildServices(UserServices.class)
                .getMinePageData()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<MinePageData>(this, View) {
                    @Override
                    protected void onSuccess(MinePageData result) {
                        if (View != null) {
                            // The page data is passed on as received, with no null check here.
                            View.getMinePageDataSuccess(result);
                        }
                    }
                });
    }

    @Override
    public void updateAvatar(String url) {
        RetrofitManager
                .getInstance()
                .buildServices(UserServices.class)
                .updateAvatar(url)
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<Object>(this, View) {
                    @Override
                    protected void onSuccess(Object ignore) {
                        if (View != null) {
                            // The log line is written only when the view is present, just before
                            // the success callback.
                            LogUtils.d("保存头像到服务器");
                            View.updateAvatarSuccess();
                        }
                    }
                });
    }
}
