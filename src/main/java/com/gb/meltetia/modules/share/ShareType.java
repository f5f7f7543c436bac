/*
 * Integer codes for the six share channels; ShareAdapter compares each target's type with them.
 */
package com.gb.meltetia.modules.share;

public interface ShareType {

    /**
     * 微信好友
     */
    int WECHAT_FRIENDS = 1;

    /**
     * 微信朋友圈
     */
    int WECHAT_MOMENT = 2;

    /**
     * 新浪微博
     */
    int SINA_WEIBO = 3;

    /**
     * QQ
     */
    int QQ = 4;

    /**
     * 分享海报
     */
    int POSTER = 5;

    /**
     * 保存图片
     */
    int DOWNLOAD = 6;
}
