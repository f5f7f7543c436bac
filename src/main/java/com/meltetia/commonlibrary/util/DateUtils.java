package com.meltetia.commonlibrary.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display forms of the dates the server sends, "2020-06-01 00:00:00" or the ISO form
 * "2020-06-01T00:00:00" (only the date part is read).
 */
public class DateUtils {

    private DateUtils() {
    }

    /**
     * "2020-06-01T00:00:00" → "2020年06月01日" (the resume's graduation date). An empty input gives
     * "", one that is not a date is returned unchanged.
     */
    public static String DateStringTformatString(String dateString) {
        return format(dateString, "yyyy年MM月dd日");
    }

    /**
     * "2020-06-01T00:00:00" → "2020.06", month precision for the start and end of a work
     * experience ("2018.03-2020.06"). An empty input gives "", one that is not a date is returned
     * unchanged.
     */
    public static String DateStringT2formatString(String dateString) {
        return format(dateString, "yyyy.MM");
    }

    private static String format(String dateString, String pattern) {
        if (TextUtils.isEmpty(dateString)) {
            return "";
        }
        String day = dateString.trim().split("[T ]")[0];
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        parser.setLenient(false);
        try {
            Date date = parser.parse(day);
            return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
        } catch (ParseException e) {
            return dateString;
        }
    }
}
