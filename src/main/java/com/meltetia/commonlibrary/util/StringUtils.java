/*
 * Independent static string helpers. They validate text with regexes (mobile number, email,
 * numeric, Chinese), convert between lists and comma-joined strings, pad and trim numbers, space
 * out phone numbers, and build colour highlights. One helper attaches a watcher that limits price
 * input in an EditText to two decimals. The only shared data are the constants used by the mobile
 * regex and by phone formatting.
 */
package com.meltetia.commonlibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * StringUtils 字符转换工具类
 */
public class StringUtils {

    /**
     * Matches exactly eleven digits, where the first digit is 1 and the second is 1 to 9.
     */
    public static final String REGEX_MOBILE = "^[1][123456789][0-9]{9}$";
    /**
     * Input positions 3 and 8 are the separator slots where FormatPhone keeps a space. Output
     * lengths 4 and 9 are where it inserts one.
     */
    private static final int PHONE_INDEX_3 = 3;
    private static final int PHONE_INDEX_4 = 4;
    private static final int PHONE_INDEX_8 = 8;
    private static final int PHONE_INDEX_9 = 9;

    public static boolean isNullOrEmpty(String value) {
        if (value == null || value.isEmpty()) {
            return true;
        }
        return false;
    }


    /**
     * 判断字符串中是否包含emoji表情
     */
    public static boolean isIncludeExpression(String paramString) {
        // Each UTF-16 char is checked separately. A null string throws NullPointerException.
        for (int i = 0; i < paramString.length(); i++) {
            if (isEmojiCharacter(paramString.charAt(i)))
                return true;
        }
        return false;
    }

    /**
     * 判断字符是否是emoji表情（不在普通字符范围内即视为表情）
     *
     * @param codePoint 字符
     *
     * @return 是否是emoji表情
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // A char is at most 0xFFFF, so supplementary characters, which include most emoji, arrive
        // as surrogate halves in 0xD800..0xDFFF and fall outside every range listed here. Control
        // characters other than NUL, tab, LF and CR also return true, as do 0xFFFE and 0xFFFF.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }

    public static String formatStringList(List<String> stringlist) {
        if (stringlist != null && stringlist.size() > 0) {
            // List.toString gives "[a, b c]". The regex removes the leading "[", every space and
            // the trailing "]", which yields "a,bc", so spaces inside elements are removed too.
            String string = stringlist.toString();
            string = string.replaceAll("^\\[| |\\]$", "");
            return string;
        } else {
            return "";
        }
    }

    /**
     * 将integer类型的转成指定位数的字符串，不足补0(例：digit为2时 5 转成 05, 15转成15)
     */
    public static String numberToDigit(int number, int digit) {
        // Builds a pattern of digit zeros. With digit 3 it gives "000", so 7 formats as "007",
        // while 1234 stays "1234" and is not truncated.
        String format = "";
        for (int i = 0; i < digit; i++) {
            format = format + "0";
        }
        DecimalFormat df = new DecimalFormat(format);
        return df.format(number);
    }

    /**
     * 验证手机是否合法
     *
     * @param mobileNumber 手机号码
     *
     * @return true 合法，false 非法
     */
    public static boolean isMobileNumber(String mobileNumber) {
        return Pattern.matches(REGEX_MOBILE, mobileNumber);
    }

    /**
     * 验证邮箱是否合法
     *
     * @param email 邮箱
     *
     * @return true 合法，false 非法
     */
    public static boolean isEmail(String email) {
        Pattern pattern = Pattern
                .compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
        Matcher mc = pattern.matcher(email);
        return mc.matches();
    }

    /**
     * 将以,间隔开的字符串转成集合，为空时返回null
     */
    public static ArrayList<String> formatListString(String string) {
        // Null or "" gives null, not an empty list. split drops trailing empty strings, so "a,b,"
        // gives [a, b], while "a,,b" keeps an empty middle element.
        if (string == null || string.length() == 0) return null;
        String[] str = string.split(",");
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < str.length; i++) {
            list.add(str[i]);
        }
        return list;
    }

    public static String numberToOneDigit(int number, String four) {
        StringBuffer sb = new StringBuffer();
        if (number >= 0 && number <= 9) {
            // The prefix is added only for 0 to 9: (5, "0") gives "05", while 12 and -3 are
            // unchanged.
            sb.append(four + number);
        } else {
            sb.append(number);
        }
        return sb.toString();
    }

    /**
     * 判断一个字符串是否是数字
     */
    public static boolean isNumeric(String str) {
        // An optional minus, then digits, an optional dot and more digits. "12", "-3." and "4.50"
        // match. ".5", "+1" and "" do not.
        Pattern pattern = Pattern.compile("-?[0-9]+\\.?[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();

    }

    /**
     * 是否包含中文
     */
    public static boolean isContainChinese(String str) {
        // find succeeds if any single char falls in U+4E00..U+9FA5.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m;
        m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * 金额小数控制为2位
     *
     * @param priceEt 输入框
     */
    public static void setPricePoint(final EditText priceEt) {
        // Calling setText inside onTextChanged fires this listener again for the new text, so each
        // correction is checked once more on the next pass.
        priceEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //删除多余输入的（不会显示出来）
                if (s.toString().contains(".")) {
                    // More than two chars after the first dot are cut off: "1.234" becomes "1.23",
                    // and the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        priceEt.setText(s);
                        priceEt.setSelection(s.length());
                    }
                }
                //首位输入.时前面补0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    priceEt.setText(s);
                    priceEt.setSelection(2);
                }
                //第一位是0第二位跟的不是.的话覆盖
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        priceEt.setText(s.subSequence(0, 1));
                        priceEt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 首字母大写
     */
    public static String upperCase(String arg) {
        char[] ch = arg.toCharArray();
        // Only ASCII 'a'..'z' (97..122) are shifted down by 32 to upper case. An empty string
        // throws ArrayIndexOutOfBoundsException on ch[0].
        if (ch[0] >= 97 && ch[0] <= 122) {
            ch[0] -= 32;
        }
        return new String(ch);
    }

    /**
     * 手机号格式化3 4 4
     */
    public static String FormatPhone(String phoneStr) {
        // Trace for "13812345678": at output length 4 ("1381") a space goes in before the last
        // char, giving "138 1". At length 9 the same happens again, and the result is "138 1234
        // 5678". Spaces typed at input positions 3 and 8 are kept as the separators.
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < phoneStr.length(); i++) {
            if (i != PHONE_INDEX_3 && i != PHONE_INDEX_8) {
                //分隔位以外的空格跳过
                if (phoneStr.charAt(i) == ' ') {
                    continue;
                }
            }
            str.append(phoneStr.charAt(i));
            if (str.length() == PHONE_INDEX_4 || str.length() == PHONE_INDEX_9) {
                if (str.charAt(str.length() - 1) != ' ')          //分隔位不是空格时在最后一个字符前插入空格
                {
                    str.insert(str.length() - 1, ' ');
                }
            }
        }
        return str.toString();
    }

    /**
     * 高亮显示字符串
     *
     * @param text              源字符串
     * @param regex             高亮匹配正则
     */
    public static SpannableString highlight(Context context, String text, String regex, String color, int beforeLen, int afterLen) {
        // Each match is coloured from start - beforeLen to end + afterLen. These bounds must stay
        // inside text or setSpan throws. parseColor throws IllegalArgumentException for a colour
        // string it does not recognise.
        SpannableString spannableString = new SpannableString(text);

        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            spannableString
                    .setSpan(new ForegroundColorSpan(Color.parseColor(color)), matcher.start() - beforeLen,
                            matcher.end() + afterLen,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static String removeSameStr(String str) {
        if (str == "") {
            return "";
        }
        StringBuffer newStr = new StringBuffer();
        char tmp;
        // Collapses each run of identical adjacent chars into one by advancing i past the repeats:
        // "aabbbca" gives "abca". Repeats that are not adjacent are kept.
        for (int i = 0, len = str.length(); i < len; i = i + 1) {
            tmp = str.charAt(i); //依次取得每个字符
            newStr.append(tmp); //返回的肯定是第一个，所以作为基本字符
            while (true) { //当有相同字符时，跳过相同字符
                if (i + 1 < len && tmp == str.charAt(i + 1)) {
                    i++;
                } else {
                    break;
                }
            }
        }
        return newStr.toString();
    }


    /**
     * 在数字跟后面的数字全为0时 会自动去掉 后面的0和小数点，如1.0 转成1 10.10转成10.1 10.00转成10
     * <p>
     * 数字小数点位数但超过2位，则四舍五入变成2位小数，不超过2位 则不变，如123.456变成123.46
     */
    public static String formatNumber(String number) {
        if (number == null) return "";
        // indexOf > 0 requires a dot after position 0, so ".5" is left as is. The anchored pattern
        // strips all trailing zeros and then a bare trailing dot: "10.00" becomes "10." and then
        // "10".
        if (number.indexOf(".") > 0) {
            number = number.replaceAll("0+?$", "");//去掉多余的0
            number = number.replaceAll("[.]$", "");//如最后一位是.则去掉
        }
        if (number.indexOf(".") > 0) {
            // Rounds half-up to two places, then strips trailing zeros: "123.456" gives
            // "123.46", and "1.999" gives "2".
            BigDecimal bigDecimal = new BigDecimal(number);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            number = bigDecimal.signum() == 0 ? "0" : bigDecimal.stripTrailingZeros().toPlainString();
        }
        return number;
    }

    /**
     * 主要用于为空，转成""
     */
    public static String getLegalString(String text) {
        return text == null ? "" : text;
    }
}
