/*
 * Wraps a single tag string as a Parcelable so GameInfo can write and rebuild its tag list one
 * entry at a time.
 */
package com.meta.box.data.model.video

import android.os.Parcel
import android.os.Parcelable

data class GameTag(
    val tag: String
) : Parcelable {
    /**
     * Reads with !!, so a null string in the parcel throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameTag> {
        override fun createFromParcel(parcel: Parcel): GameTag {
            return GameTag(parcel)
        }

        override fun newArray(size: Int): Array<GameTag?> {
            return arrayOfNulls(size)
        }
    }
}
