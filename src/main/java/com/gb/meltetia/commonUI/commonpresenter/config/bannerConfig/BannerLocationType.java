/*
 * Integer codes 0 to 4 for the places a banner is shown, including the top and bottom of a share
 * image, the home carousel and the launch screen.
 */
package com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig;

public interface BannerLocationType {
    /**
     * 分享的顶部广告条（广告条位于分享图片上）
     */
    int ShareTop = 0;
    /**
     * 座位企业的位置
     */
    int MINE_AD = 1;
    /**
     * 首页轮播广告
     */
    int HOME_BANNER = 2;
    /**
     * 分享海报下方广告位（广告位大图位于分享图片下方）
     */
    int SHARE_POSTER_AD = 3;
    /**
     * 启动页
     */
    int LAUNCHER = 4;
}
