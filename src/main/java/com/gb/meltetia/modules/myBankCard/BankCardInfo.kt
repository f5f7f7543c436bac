/*
 * Holds one page of bank cards (the items, whether more follow, and a total) and makes it
 * Parcelable so it can be passed in a Bundle or an Intent.
 */
package com.gb.meltetia.modules.myBankCard

import android.os.Parcel
import android.os.Parcelable

data class BankCardInfo(
        val has_next: Boolean,
        val list: List<Item>,
        val total: Int
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them: has_next as an int where
     * 1 means true, then the Item list, then total. Changing one side without the other misreads
     * the parcel.
     */
    constructor(source: Parcel) : this(
            1 == source.readInt(),
            source.createTypedArrayList(Item.CREATOR) as ArrayList<Item>,
            source.readInt()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt((if (has_next) 1 else 0))
        dest.writeTypedList(list)
        dest.writeInt(total)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BankCardInfo> = object : Parcelable.Creator<BankCardInfo> {
            override fun createFromParcel(source: Parcel): BankCardInfo = BankCardInfo(source)
            override fun newArray(size: Int): Array<BankCardInfo?> = arrayOfNulls(size)
        }
    }
}
