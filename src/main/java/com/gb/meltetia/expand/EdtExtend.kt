/*
 * Adds EditText helpers that toggle password visibility, limit decimal input to two places, and
 * switch a field between editable and read-only.
 */
package com.gb.meltetia.expand

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

fun EditText.setIsShowPassword() {
    // The flag turns true when the field is not yet in visible-password mode, so each call flips
    // the text between shown and hidden.
    isShowPassword = (inputType and InputType.TYPE_MASK_VARIATION) != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
    if (isShowPassword) {
        inputType = InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT
    } else {
        inputType = InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
    }
    // Keeps the cursor at the end of the text after the input type changes.
    setSelection(text.length)
}

/**
 * One top-level flag shared by every EditText, holding the result of the most recent
 * setIsShowPassword call.
 */
var isShowPassword = false

/***
 * 限制输入2位小数
 */
fun EditText.setTwoDecimalPlaces() {
    addTextChangedListener(object : TextWatcher {
        internal var deleteLastChar = false

        override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
        ) {

        }

        override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
        ) {
            // Marks text that has three or more characters after the last dot. For "1.234" the
            // check gives 5 - 1 = 4, so afterTextChanged drops the last character, leaving "1.23".
            if (s.toString().contains(".")) {
                deleteLastChar =
                        s.length - s.toString().lastIndexOf(".") >= 4
            }
        }

        override fun afterTextChanged(s: Editable?) {
            if (s == null) {
                return
            }
            if (deleteLastChar) {
                setText(s.toString().substring(0, s.toString().length - 1))
                setSelection(text.length)
            }
            // A leading dot gets a zero in front, so ".5" becomes "0.5".
            if (s.toString().startsWith(".")) {
                setText("0" + s.toString())
                setSelection(text.length)
            }
        }
    })

    onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                val edt = v as EditText
                if (!hasFocus) {//失去焦点时去掉末尾的小数点
                    if (edt.text != null) {
                        if (edt.text.toString().endsWith(".")) {
                            setText(edt.text.subSequence(0, edt.text.length - 1))
                            setSelection(text.length)
                        }
                    }
                }

            }
}

fun EditText.isInput(isInput: Boolean) {
    isCursorVisible = isInput
    isFocusable = isInput
    isFocusableInTouchMode = isInput
    // Focus is requested only when enabling; disabling leaves the current focus as it is.
    if (isInput) {
        requestFocus()
    }
}
