/*
 * Loads invite rewards over Retrofit and passes them to the bound view. It also keeps the last
 * invite banner as JSON in shared preferences so the screen can show it before the network
 * answers. The two static methods need no presenter instance; InviteFragment writes the cache and
 * reads it back.
 */
package com.gb.meltetia.main.invite;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig.BannerData;
import com.gb.meltetia.framework.BasePresenterImpl;
import com.gb.meltetia.framework.retrofit.BaseObserver;
import com.gb.meltetia.framework.retrofit.RetrofitManager;
import com.gb.meltetia.framework.retrofit.RxSchedulers;
import com.google.gson.Gson;

public class InvitePresenter extends BasePresenterImpl<InviteContact.View> implements InviteContact.Presenter {
    public InvitePresenter(InviteContact.View view) {
        super(view);
    }

    @Override
    public void getRewardData() {
        RetrofitManager
                .getInstance()
                .buildServices(InviteServices.class)
                .getInviteRewardData()
                .compose(RxSchedulers.compose())
                .subscribe(new BaseObserver<InviteRewardData>(this, View) {
                    @Override
                    protected void onSuccess(InviteRewardData data) {
                        // The view may have been detached while the request was in flight, so it
                        // is checked before the callback.
                        if (InvitePresenter.this.View != null) {
                            InvitePresenter.this.View.getRewardDataSuccess(data);
                        }
                    }
                });
    }

    public static void cacheBanner(BannerData bannerData) {
        // A null banner leaves the previous cache in place.
        if (bannerData == null) return;
        // Stored under key "inviteAd" in the "bannerData" preference file; getLocalBannerData
        // reads the same pair.
        SPUtils.getInstance("bannerData").put("inviteAd", new Gson().toJson(bannerData));
    }

    public static BannerData getLocalBannerData() {
        String bannerDataStr = SPUtils.getInstance("bannerData").getString("inviteAd", "");
        // A missing or empty entry yields null, and so does JSON that fails to parse into
        // BannerData.
        if (!StringUtils.isEmpty(bannerDataStr)) {
            try {
                return new Gson().fromJson(bannerDataStr, BannerData.class);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
