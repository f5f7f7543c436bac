/*
 * Checks BankCardTextWatcher and IdCardTextWatcher bound to the EditText inside an InfoInputView.
 * The text shown gets group spaces, while getContent returns the same characters without them.
 * Typing one character at a time at the cursor and deleting a group space must keep the groups in
 * place and leave the cursor where the user expects.
 */
package com.meltetia.commonlibrary.util;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.meltetia.commonlibrary.view.InfoInputView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Card and ID numbers typed into an InfoInputView are shown grouped, and the forms still send the
 * bare number (getContent).
 */
@RunWith(RobolectricTestRunner.class)
public class CardNumberGroupingTest {

    /**
     * A fresh view with no parent layout for each test, so watchers bound in one test do not carry
     * over into another.
     */
    private InfoInputView field() {
        return new InfoInputView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void bankCardIsGroupedInFours() {
        InfoInputView bankCard = field();
        BankCardTextWatcher.bind(bankCard.getEditText());
        bankCard.setText("6222020200001234567");
        // Nineteen digits split as 4, 4, 4, 4 and 3.
        assertEquals("6222 0202 0000 1234 567", bankCard.getText().toString());
        assertEquals("6222020200001234567", bankCard.getContent());
    }

    @Test
    public void typingAndBackspaceKeepTheGroups() {
        EditText editText = field().getEditText();
        BankCardTextWatcher.bind(editText);
        for (char c : "12345".toCharArray()) {
            // Inserting at the selection end acts like typing; after the fifth digit the watcher
            // has put a space after the fourth, so the text is "1234 5" with the cursor at 6, its
            // end.
            editText.getText().insert(editText.getSelectionEnd(), String.valueOf(c));
        }
        assertEquals("1234 5", editText.getText().toString());
        assertEquals(6, editText.getSelectionEnd());
        // Backspace right after the space removes the digit before it.
        editText.setSelection(5);
        // Deleting the space between index 4 and 5 takes out the digit 4 before it, which leaves
        // "1235" with no space and the cursor at 3, right after "123".
        editText.getText().delete(4, 5);
        assertEquals("1235", editText.getText().toString());
        assertEquals(3, editText.getSelectionEnd());
    }

    @Test
    public void idCardIsGroupedSixEightFour() {
        InfoInputView idCard = field();
        IdCardTextWatcher.bind(idCard.getEditText());
        idCard.setText("11010119900307123X");
        // Eighteen characters split as 6, 8 and 4, and the final X is kept.
        assertEquals("110101 19900307 123X", idCard.getText().toString());
        assertEquals("11010119900307123X", idCard.getContent());
    }
}
