/*
 * A Serializable bean whose Gson annotations read no and name from the JSON keys ClassifyNo and
 * ClassifyName.
 */
package com.meltetia.commonlibrary.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ClerkTypeBean : Serializable {
    @SerializedName("ClassifyNo")
    var no: String = ""

    @SerializedName("ClassifyName")
    var name: String = ""

    var isSelected: Boolean = false

    /**
     * These fields have no annotation, so Gson uses the field names as JSON keys.
     */
    var VarValue: String = ""

    var VarDisplay1: String = ""

    override fun toString(): String {
        return "ClerkTypeBean(no='$no', name='$name', isSelected=$isSelected, VarValue='$VarValue', VarDisplay1='$VarDisplay1')"
    }


}
