/*
 * Shows a bank card number on a TextView with its middle groups masked.
 */
package com.gb.meltetia.expand

import android.widget.TextView
import java.util.regex.Pattern

/**
 * 银行卡显示格式
 */
fun TextView.toBankCardStr(str: String, split: String) {
    var temp = str.replace(" ", "").replace(split, "")
    text = when {
        // Longer numbers match earlier branches. With split " ", the 16 digits "1234567812345678"
        // match the 13+ branch and show "1234 •••• •••• 5678". Five to eight digits keep only the
        // first four plus one mask group, and any other text is shown as stripped.
        Pattern.matches("^\\d{17,}$", temp) -> temp.replace("(\\d{4})(\\d{4})(\\d{4})(\\d{4})(\\d*)".toRegex(), "$1${split}••••${split}••••${split}••••${split}$5")
        Pattern.matches("^\\d{13,}$", temp) -> temp.replace("(\\d{4})(\\d{4})(\\d{4})(\\d*)".toRegex(), "$1${split}••••${split}••••${split}$4")
        Pattern.matches("^\\d{9,}$", temp) -> temp.replace("(\\d{4})(\\d{4})(\\d*)".toRegex(), "$1${split}••••${split}$3")
        Pattern.matches("^\\d{5,}$", temp) -> temp.replace("(\\d{4})(\\d*)".toRegex(), "$1${split}••••")
        else -> temp.replace("(\\d*)".toRegex(), "$1")
    }


}
