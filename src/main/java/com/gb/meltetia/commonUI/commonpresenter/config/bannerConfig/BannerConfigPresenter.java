/*
 * Fetches the banners for one platform and location and passes them to the attached view. The
 * request goes through RxSchedulers.compose() and a BaseObserver that receives this presenter and
 * the view. On success, a missing response or list becomes an empty list, and nothing is delivered
 * when View is null.
 */
package com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig;

import android.content.Context;

import com.gb.meltetia.commonUI.commonpresenter.config.ConfigServices;
import com.gb.meltetia.framework.BaseListResponse;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;

import java.util.Collections;

public class BannerConfigPresenter extends BasePresenterImpl<BannerConfigContact.View> implements BannerConfigContact.Presenter {
    public BannerConfigPresenter(BannerConfigContact.View view, Context context) {
        super(view, context);
    }

    @Override
    public void getBanners(int platform, int location) {
        RetrofitManager.getInstance().buildServices(ConfigServices.class).getBannerData(platform, location).compose(RxSchedulers.compose()).subscribe(new BaseObserver<BaseListResponse<BannerData>>(this, View) {
            @Override
            protected void onSuccess(BaseListResponse<BannerData> data) {
                if (View != null) {
                    // Collections.emptyList() is immutable, so a view that adds to or removes from
                    // the list it receives would throw in this case but not in the else branch.
                    if (data == null || data.getList() == null) {
                        View.getBannersSuccess(Collections.emptyList());
                    } else {
                        View.getBannersSuccess(data.getList());
                    }
                }
            }
        });
    }
}
