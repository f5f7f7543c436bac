/*
 * A linked bank card that is passed between screens as a Parcelable. Its fields are written in one
 * fixed order: three strings, the main flag, the id, then the check flag. The Parcel constructor
 * reads them back in that same order.
 */
package com.gb.meltetia.modules.myBankCard

import android.os.Parcel
import android.os.Parcelable

data class Item(
    val linked_acctno: String,
    val bankName: String,
    val linked_phone: String,
    val isMain: Boolean,
    val id: String,
    var isCheck: Boolean
) : Parcelable {

    // Missing strings in the parcel fall back to empty values
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        1 == source.readInt(),
        source.readString() ?: "",
        1 == source.readInt()
    )

    override fun describeContents() = 0

    /**
     * Booleans are stored as 1 or 0 ints. This write order must match the Parcel constructor, or
     * the values land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(linked_acctno)
        dest.writeString(bankName)
        dest.writeString(linked_phone)
        dest.writeInt(if (isMain) 1 else 0)
        dest.writeString(id)
        dest.writeInt(if (isCheck) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = object : Parcelable.Creator<Item> {
            override fun createFromParcel(source: Parcel): Item = Item(source)
            override fun newArray(size: Int): Array<Item?> = arrayOfNulls(size)
        }
    }
}
