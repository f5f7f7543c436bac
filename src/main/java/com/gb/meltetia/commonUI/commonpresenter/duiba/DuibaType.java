/*
 * String codes sent as the dbredirectType query value. Each constant is a distinct digit string
 * from 1 to 5.
 */
package com.gb.meltetia.commonUI.commonpresenter.duiba;

public interface DuibaType {

    /**
     * 签到
     */
    String SIGN = "1";

    /**
     * 积分超市
     */
    String WORKPOINT_SHOP = "2";

    /**
     * 日历签到
     */
    String CALENDAR_SIGN = "3";

    /**
     * 红包广场
     */
    String RED_PACKAGE_SQUARE = "4";

    /**
     * 抽奖
     */
    String LOTTERY = "5";
}
