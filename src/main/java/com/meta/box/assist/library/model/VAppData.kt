/*
 * Moves one app record (ids, names, URLs, size, a flag value and two optional strings) through a
 * Parcel; writeToParcel and createFromParcel must list the ten fields in identical order, with
 * Longs and Strings in matching slots.
 */
package com.meta.box.assist.library.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class VAppData(
    val id: Long,
    val packageName: String,
    val displayName: String,
    val iconUrl: String,
    val fileUrl: String,
    val fileSize: Long,
    val cdnUrl: String,
    val gameFlag: Long,
    val ageClass: String?,
    val centralDirectorySHA1: String?,
) : Parcelable {

    /**
     * Longs sit at positions one, six and eight; writing a Long where createFromParcel reads a
     * String, or the reverse, misaligns every field after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(packageName)
        parcel.writeString(displayName)
        parcel.writeString(iconUrl)
        parcel.writeString(fileUrl)
        parcel.writeLong(fileSize)
        parcel.writeString(cdnUrl)
        parcel.writeLong(gameFlag)
        parcel.writeString(ageClass)
        parcel.writeString(centralDirectorySHA1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<VAppData> {

                // The five required strings use !! and throw on null; ageClass and
                // centralDirectorySHA1 are the last two reads and may come back null.
                override fun createFromParcel(parcel: Parcel): VAppData {
                    return VAppData(
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<VAppData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
