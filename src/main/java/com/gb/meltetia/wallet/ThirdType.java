/*
 * Channel names sent as thirdType in withdraw and unbind requests.
 */
package com.gb.meltetia.wallet;

public interface ThirdType {
    String WECHAT = "weChat";
    String ALI = "alipay";
}
