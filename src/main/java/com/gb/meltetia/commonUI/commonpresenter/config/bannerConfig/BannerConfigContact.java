/*
 * Pairs the banner view with its presenter. getBanners(platform, location) requests banners, and
 * the result arrives through getBannersSuccess, which BannerConfigPresenter always calls with a
 * non-null list.
 */
package com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig;

import com.gb.meltetia.framework.BasePresenter;
import com.gb.meltetia.framework.BaseView;

import java.util.List;

public interface BannerConfigContact {
    interface View extends BaseView {

        void getBannersSuccess(List<BannerData> list);
    }

    interface Presenter extends BasePresenter {

        void getBanners(int platform,int location);
    }
}
