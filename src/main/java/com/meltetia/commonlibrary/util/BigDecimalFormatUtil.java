/*
 * Formats numeric strings and doubles for display. Strings are parsed through Double, and where
 * FLOOR is set the value is truncated downward rather than rounded. The string methods return "0"
 * for empty or unparsable input.
 */
package com.meltetia.commonlibrary.util;

import android.text.TextUtils;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class BigDecimalFormatUtil {

  /**
   * 保留两位小数，舍弃第三位小数.
   */
  public static String formatTwoDecimal(String decimal) {
    if (!TextUtils.isEmpty(decimal)) {
      DecimalFormat decimalFormat = new DecimalFormat("###########0.00");
      // FLOOR rounds toward negative infinity, so 3.456 becomes 3.45 but -3.451 becomes -3.46.
      decimalFormat.setRoundingMode(RoundingMode.FLOOR);
      try {
        return decimalFormat.format(Double.valueOf(decimal));
      } catch (Exception e) {
        return "0";
      }
    } else {
      return "0";
    }
  }

  /**
   * 显示有效位的小数，舍弃第三位小数
   */
  public static String formatDecimalSmart(String decimal) {
    if (!TextUtils.isEmpty(decimal)) {
      // Up to two decimals with trailing zeros dropped: 2.50 shows as 2.5 and 2.00 as 2.
      DecimalFormat decimalFormat = new DecimalFormat("0.##");
      decimalFormat.setRoundingMode(RoundingMode.FLOOR);
      try {
        return decimalFormat.format(Double.valueOf(decimal));
      } catch (Exception e) {
        return "0";
      }
    } else {
      return "0";
    }
  }


  public static String formatTwoDecimalForLargeAmount(double input) {
    // No rounding mode is set, so DecimalFormat's default HALF_EVEN applies; 1234567.5 shows as
    // 1,234,567.50.
    DecimalFormat sf = new DecimalFormat("###,##0.00");
    return sf.format(input);
  }

  public static String formatDecimalSmartInteger(String decimal) {
    if (!TextUtils.isEmpty(decimal)) {
      // Keeps only the integer part under FLOOR, so 9.99 gives 9 and -0.5 gives -1.
      DecimalFormat decimalFormat = new DecimalFormat("0");
      decimalFormat.setRoundingMode(RoundingMode.FLOOR);
      try {
        return decimalFormat.format(Double.valueOf(decimal));
      } catch (Exception e) {
        return "0";
      }
    } else {
      return "0";
    }
  }
}
