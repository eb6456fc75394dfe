/*
 * Parcels a nullable list of BlackItem: a presence flag, then the count, then each item through
 * BlackItem's own writer, which the creator reads back in the same sequence.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable

data class BlackLimit(
    val list: List<BlackItem>?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A leading 0 marks a null list, so null stays distinct from empty: an empty list writes 1
        // then size 0.
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (i in list) {
                i.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BlackLimit> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            BlackLimit(
                list = if (readInt() == 0) null else {
                    val list = mutableListOf<BlackItem>()
                    val size = parcel.readInt()
                    for (i in 0 until size) {
                        list.add(BlackItem.CREATOR.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BlackLimit>(size)
    }
}
