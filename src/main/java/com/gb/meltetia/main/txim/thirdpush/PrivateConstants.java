/*
 * Holds compile-time push settings for four device-maker push channels, each with an app id, any
 * key or secret that channel needs, and a numeric business id.
 */
package com.gb.meltetia.main.txim.thirdpush;

/**
 * 推送相关的配置信息
 */
public class PrivateConstants {
    public static final String HW_PUSH_APPID = "YOUR_HW_PUSH_APPID";
    /**
     * These are static final constants, so callers get the values copied in when they are
     * compiled; changing one means rebuilding those callers.
     */
    public static final long HW_PUSH_BUZID = 15731L;

    public static final String XM_PUSH_APPID = "YOUR_XM_PUSH_APPID";
    public static final String XM_PUSH_APPKEY = "YOUR_XM_PUSH_APPKEY";
    public static final long XM_PUSH_BUZID = 15730L;

    public static final String OPPO_PUSH_APPID = "YOUR_OPPO_PUSH_APPID";
    public static final String OPPO_PUSH_APPKEY = "YOUR_OPPO_PUSH_APPKEY";
    public static final String OPPO_PUSH_APPSECRET = "YOUR_OPPO_PUSH_APPSECRET";
    public static final long OPPO_PUSH_BUZID = 15623L;

    public static final String VIVO_PUSH_APPID = "";
    public static final String VIVO_PUSH_APPKEY = "";
    public static final long VIVO_PUSH_BUZID = 0L;
}
