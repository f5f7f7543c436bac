/*
 * Converts price strings into display strings or doubles. Some methods strip thousands commas,
 * parse with Double and format through a DecimalFormat pattern, returning "0" when the input is
 * empty or fails to parse. Others pass the string to BigDecimalFormatUtil and parse its output as
 * a double, falling back to 0 when anything throws. The methods keep no state between calls.
 */
package com.meltetia.commonlibrary.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * @Description: 价格的转换工具类
 */
public class PriceUtils {

    public static void main(String[] args) {
        convertPrice("1000.2");
    }

    /**
     * 使用要求：无逗号格式，保留整数
     */
    public static String formatPriceWithoutDecimal(String price) {
        // Null or empty input returns "0" without parsing. Commas are stripped so that "1,000.6"
        // parses as 1000.6.
        if (!TextUtils.isEmpty(price)) {
            if (price.contains(",")) {
                price = price.replace(",", "");
            }
            // Pattern "0" drops all decimals using DecimalFormat's default HALF_EVEN rounding, so
            // "1000.5" gives "1000" and "1001.5" gives "1002".
            DecimalFormat myformat = new DecimalFormat("0");
            try {
                return myformat.format(Double.parseDouble(price));
            } catch (Exception e) {
                return "0";
            }
        } else {
            return "0";
        }
    }

    /**
     * 使用要求：无逗号格式，保留两位小数（向下取）
     */
    public static String formatWith2Decimal(String price) {
        if (!TextUtils.isEmpty(price)) {
            // FLOOR rounds toward negative infinity, so "3.149" gives "3.14" and "-3.141" gives
            // "-3.15". Commas are not stripped here, so "1,000" fails to parse and returns "0".
            DecimalFormat decimalFormat = new DecimalFormat("###########0.00");
            decimalFormat.setRoundingMode(RoundingMode.FLOOR); //向下取值
            try {
                return decimalFormat.format(Double.valueOf(price));
            } catch (Exception e) {
                return "0";
            }
        } else {
            return "0";
        }
    }

    public static double convertPriceWith2Decimal(String price) {
        double a = 0;
        try {
            // If the helper or the parse throws, the stack trace is printed and the initial 0 is
            // returned.
            a = Double.parseDouble(BigDecimalFormatUtil.formatTwoDecimal(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return a;
    }

    /**
     * 使用要求：千分位逗号格式，保留两位小数
     */
    public static String formatPriceWithDecimal(String price) {
        if (!TextUtils.isEmpty(price)) {
            if (price.contains(",")) {
                price = price.replace(",", "");
            }
            // The grouping size comes from the last group in the pattern, which is three digits,
            // so "1234567.891" gives "1,234,567.89".
            DecimalFormat myformat = new DecimalFormat("##,##0.00");
            try {
                return myformat.format(Double.parseDouble(price));
            } catch (Exception e) {
                e.printStackTrace();
                return "0";
            }
        } else {
            return "0";
        }
    }

    public static String formatPrice(String money) {
        DecimalFormat myformat = null;
        try {
            // A null money makes parseDouble throw, and the catch turns that into "0", just as it
            // does for unparsable text.
            myformat = new DecimalFormat("0.00");
            myformat.setRoundingMode(RoundingMode.FLOOR); //向下取值
            return myformat.format(Double.parseDouble(money));
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatPriceFloor(String money) {
        DecimalFormat myformat = null;
        try {
            myformat = new DecimalFormat("0.00");
            myformat.setRoundingMode(RoundingMode.FLOOR); //向下取值
            return myformat.format(Double.parseDouble(money));
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * 智能转换为数值，失败时返回0
     */
    public static double convertPrice(String price) {
        double a = 0;
        try {
            // Uses the same fallback as convertPriceWith2Decimal: any exception leaves the result
            // at 0.
            a = Double.parseDouble(BigDecimalFormatUtil.formatDecimalSmart(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return a;
    }

    /**
     * 智能转换
     */
    public static String convertPriceSmart(String price) {
        // The helper's string is returned unparsed, so the "0" fallback of the other methods does
        // not apply.
        return BigDecimalFormatUtil.formatDecimalSmart(price);
    }

    /**
     * 智能转换
     */
    public static String convertPriceString(String price) {
        return BigDecimalFormatUtil.formatDecimalSmart(price);
    }
}
