/*
 * Restricts text input to an unsigned decimal number with at most `digits` places after the point.
 * The platform's digit filtering runs first. A leading "." becomes "0.", and only "." may follow a
 * lone "0". Any edit that would leave too many fractional digits is rejected by returning "".
 */
package com.gb.meltetia.util.filter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

public class MoneyValueFilter extends DigitsKeyListener {
    private static final String TAG = "MoneyValueFilter";
    /**
     * Maximum digits after the decimal point; two unless setDigits changes it.
     */
    private int digits = 2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDigits(int d) {
        digits = d;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // A null from the parent means the source is accepted unchanged; otherwise the filtered
        // text replaces the range checked below.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        int len = end - start;
        if (len == 0)
            return source;
        if (source.toString().equals(".")) {//第一个输入.时补成0.
            if (dstart == 0)
                return "0.";
        }
        // 已是0时只能接着输入.
        if (!source.toString().equals(".") && dest.toString().equals("0")) {
            return "";
        }

        int dlen = dest.length();
        int i = 0;
        int dotPos = -1;
        for (i = 0; i < dstart; i++) {
            char c = dest.charAt(i);
            if (c == '.') {
                dotPos = i + 1;
                // 小数点以后的位数
                if (dlen - (dend - dstart) - dotPos + len > digits)
                    return "";
                return new SpannableStringBuilder(source, start, end);
            }
        }
        for (i = start; i < end; i++) {
            char c = source.charAt(i);
            if (c == '.') {
                dotPos = i + 1;
                // 小数点以后的位数
                int remain = dlen - dend + (end - dotPos);
                if (remain > digits)
                    return "";
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }
}
