/*
 * Packs a package name, a numeric game id and an optional extension string into a Parcel and back,
 * reading the fields in the order they were written.
 */
package com.meta.box.assist.library.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class StartGameData(
    val packageName: String,
    val gameId: Long,
    val startupExtension: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeLong(gameId)
        parcel.writeString(startupExtension)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StartGameData> {
            // Only packageName is forced non-null with !!; startupExtension keeps any null the
            // writer stored.
            override fun createFromParcel(parcel: Parcel) = StartGameData(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString(),
            )

            override fun newArray(size: Int): Array<StartGameData?> = arrayOfNulls(size)
        }
    }
}
