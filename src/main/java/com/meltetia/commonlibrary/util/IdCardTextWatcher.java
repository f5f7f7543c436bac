package com.meltetia.commonlibrary.util;

import android.widget.EditText;

/**
 * Resident ID number input shown as region, birth date and sequence with check digit (6-8-4),
 * e.g. "110101 19900307 123X".
 */
public class IdCardTextWatcher extends GroupingTextWatcher {

    private IdCardTextWatcher() {
        super(6, 8, 4);
    }

    public static void bind(EditText editText) {
        editText.addTextChangedListener(new IdCardTextWatcher());
    }
}
