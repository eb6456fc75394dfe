/*
 * Parcelable start and end range paired with an optional brand string.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable

data class BlackItem(
    val start: Int,
    val end: Int,
    val brand: String?
) : Parcelable {
        override fun describeContents() = 0
        /**
         * Writes start, end, then brand; createFromParcel must read them back in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(start)
            writeInt(end)
            writeString(brand)
        }

        companion object CREATOR : Parcelable.Creator<BlackItem> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Arguments are evaluated left to right, matching the write order.
                BlackItem(readInt(), readInt(), readString())
            }

            override fun newArray(size: Int) = arrayOfNulls<BlackItem>(size)
    }
}
