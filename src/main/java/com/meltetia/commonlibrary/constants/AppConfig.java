package com.meltetia.commonlibrary.constants;

/**
 * Values the app shares at run time. The RANDOM_* and TIMESTAMP values come from the server's
 * sign random (SecretPresenter, SmsPresenter) and sign every later request (Interceptor).
 */
public class AppConfig {

    public static String RANDOM_KEY = "";

    public static String RANDOM_X = "";

    public static String RANDOM_Y = "";

    public static String TIMESTAMP = "";

    /**
     * 腾讯云通信 SDKAppID
     */
    public static int TX_APP_ID = 0;
}
