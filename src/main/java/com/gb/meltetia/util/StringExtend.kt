/*
 * Masks phone and ID numbers by regex and returns the last four characters of a string.
 */
package com.gb.meltetia.util

import android.text.TextUtils

//将手机号，身份证号变成星号
fun String.hidePhoneNumber(): String {
    // Any run of 11 digits matches, so 13812345678 becomes 138****5678.
    return "(\\d{3})\\d{4}(\\d{4})".toRegex().replace(this, "$1****$2")
}

fun String.hideIDNumber(): String {
    return "(\\d{4})\\d{10}(\\d{3}[\\dXx])".toRegex().replace(this, "$1**********$2")
}

//返回银行卡号后四位（为空或不足四位时返回空字符串）
fun String.showBankLastFourNumber(): String {
    if (TextUtils.isEmpty(this)||length<4) return ""
    return substring(length-4,length)
}
