package com.meltetia.commonlibrary.util;

import android.widget.EditText;

/**
 * Bank card number input shown in groups of four, e.g. "6222 0202 0000 1234 567".
 */
public class BankCardTextWatcher extends GroupingTextWatcher {

    private BankCardTextWatcher() {
        super(4);
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new BankCardTextWatcher());
    }
}
