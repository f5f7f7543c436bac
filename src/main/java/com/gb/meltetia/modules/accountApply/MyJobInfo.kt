/*
 * Picker item that Gson fills from the Id and Text keys; getText yields an empty string when Text
 * is missing.
 */
package com.gb.meltetia.modules.accountApply

import com.meltetia.commonlibrary.view.listPicker.BasePickerData
import com.google.gson.annotations.SerializedName

class MyJobInfo : BasePickerData {

    @SerializedName("Id")
    var id: String? = null

    @SerializedName("Text")
    var myText: String? = null
    override fun getText(): String {
        return myText?: ""
    }
}
