/*
 * Integer status codes for API responses: 0 means success, and the other values mark failure, bad
 * arguments, failed signature checks, an expired token or a locked account.
 */
package com.gb.meltetia.framework;

public interface ApiStatusCode {
    /**
     * 操作失败
     */
    int FAILURE = 1;

    /**
     * 操作成功
     */
    int SUCCESS = 0;

    /**
     * 参数异常
     */
    int ARGUMENT_EXCEPTION = 2;

    /**
     * 签名验证异常
     */
    int SIGNVERIFY_EXCEPTION = 3;

    /**
     * 用户token过期
     */
    int TOKEN_EXPIRED = 8;

    /**
     * 账号锁定
     */
    int ACCOUNT_LOCK = 33;
}
