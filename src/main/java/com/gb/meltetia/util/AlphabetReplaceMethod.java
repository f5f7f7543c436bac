package com.gb.meltetia.util;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows lowercase letters as uppercase (an ID number typed with "x" reads "X"). Only the display
 * changes; the text the field holds stays as typed.
 */
public class AlphabetReplaceMethod extends ReplacementTransformationMethod {
    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
