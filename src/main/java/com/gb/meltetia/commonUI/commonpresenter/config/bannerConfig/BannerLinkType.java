/*
 * Integer codes for what tapping a banner does. NONE is -1, and the other codes run from 0 to 5,
 * covering a web link and in-app pages for job details, job search, company info, red packets and
 * work points.
 */
package com.gb.meltetia.commonUI.commonpresenter.config.bannerConfig;

public interface BannerLinkType {
    int NONE = -1;

    /**
     * 链接打开
     */
    int WEB = 0;

    /**
     * Android端打开App内部岗位详情页
     */
    int NATIVE_JOB_DETAILS = 1;

    /**
     * Android端联动搜索岗位，参数:
     * Keyword=搜索关键字|ReserverType=岗位类型（可多选）
     */
    int NATIVE_JOB_SEARCH = 2;

    /**
     * Android端打开企业详情，参数
     * PublisherID=公司ID
     */
    int NATIVE_COMPANY_INFO = 3;

    /**
     * 供我享红包
     */
    int NATIVE_RED_PACKAGE = 4;
    /**
     * Android端打开工分乐园
     */
    int NATIVE_MY_WORK_POINT = 5;
}
