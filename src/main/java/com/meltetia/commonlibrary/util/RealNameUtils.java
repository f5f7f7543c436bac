/*
 * Masks a real name or an ID card number for display by keeping a few characters and replacing the
 * rest with asterisks.
 */
package com.meltetia.commonlibrary.util;

import android.text.TextUtils;

public class RealNameUtils {
    public static String convertRealName(String realName) {
        StringBuilder sos = new StringBuilder("");
        if (TextUtils.isEmpty(realName)) return "";

        // Only the first character is kept and "**" follows whatever the length, so "abc" gives
        // "a**".
        sos.append(realName.substring(0, 1));
        sos.append("**");
        return sos.toString();
    }

    public static String convertIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) return "";
        // Inputs of five characters or fewer give "". "1234567890" gives "12********90".
        if (idCard.length() > 5) {
            return idCard.substring(0, 2) + "********" + idCard.substring(idCard.length() - 2);
        }
        return "";
    }
}
