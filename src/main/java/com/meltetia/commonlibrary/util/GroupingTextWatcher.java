package com.meltetia.commonlibrary.util;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * Shows the typed characters in space-separated groups of the given sizes (the last size repeats),
 * reformatting after every edit and keeping the cursor after the same character. Deleting one of
 * the inserted spaces deletes the character before it instead, so backspace never gets stuck. The
 * spaces are display only: InfoInputView.getContent() removes them again.
 */
abstract class GroupingTextWatcher implements TextWatcher {

    private final int[] mGroups;
    private boolean mSelfChange;
    /** Where a single deleted space was, or -1. */
    private int mDeletedSpaceAt = -1;

    GroupingTextWatcher(int... groups) {
        mGroups = groups;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mDeletedSpaceAt = !mSelfChange && count == 1 && after == 0 && s.charAt(start) == ' ' ? start : -1;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mSelfChange) {
            return;
        }
        StringBuilder raw = new StringBuilder(s);
        int cursor = Selection.getSelectionEnd(s);
        if (cursor < 0) {
            cursor = raw.length();
        }
        if (mDeletedSpaceAt > 0) {
            raw.deleteCharAt(mDeletedSpaceAt - 1);
            cursor = mDeletedSpaceAt - 1;
        }
        mDeletedSpaceAt = -1;

        int before = 0;
        StringBuilder clean = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == ' ') {
                continue;
            }
            if (i < cursor) {
                before++;
            }
            clean.append(c);
        }
        String formatted = group(clean);
        if (formatted.contentEquals(s)) {
            return;
        }
        mSelfChange = true;
        s.replace(0, s.length(), formatted);
        mSelfChange = false;
        Selection.setSelection(s, Math.min(positionAfter(formatted, before), s.length()));
    }

    private String group(CharSequence clean) {
        StringBuilder out = new StringBuilder();
        int index = 0;
        int groupEnd = 0;
        for (int i = 0; i < clean.length(); i++) {
            if (i == groupEnd) {
                if (i > 0) {
                    out.append(' ');
                }
                groupEnd += mGroups[Math.min(index++, mGroups.length - 1)];
            }
            out.append(clean.charAt(i));
        }
        return out.toString();
    }

    /** The index just after the count-th non-space character of text (0 for none). */
    private static int positionAfter(String text, int count) {
        if (count == 0) {
            return 0;
        }
        int seen = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != ' ' && ++seen == count) {
                return i + 1;
            }
        }
        return text.length();
    }
}
