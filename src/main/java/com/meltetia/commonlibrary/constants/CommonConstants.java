package com.meltetia.commonlibrary.constants;

/**
 * Switches shared by the app and the common library.
 */
public class CommonConstants {

    /**
     * 调试模式: prints the HTTP log lines
     */
    public static boolean ISDUG = false;
}
