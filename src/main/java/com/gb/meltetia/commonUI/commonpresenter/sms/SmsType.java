package com.gb.meltetia.commonUI.commonpresenter.sms;

/**
 * 0-登录 2-忘记密码 3-修改密码
 */
public interface SmsType {

    /**
     * The codes are strings and are not contiguous: 0, 2, 3 and 5.
     */
    String LOGIN = "0";
    /**
     * 用户重置登录密码
     */
    String PWD_FORGOT = "2";
    /**
     * 用户修改登录密码
     */
    String PWD_CHANGE = "3";

    /**
     * 用户修改或者找回交易密码, 需要先验证手机号
     */
    String CHANGE_OR_FORGOT_TRANSACTION_PASSWORD = "5";

}
