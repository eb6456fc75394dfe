/*
 * Carries seven install-time values, six strings and the Long quameNixId, across processes as a
 * Parcelable; writeToParcel flattens them in declaration order and CREATOR rebuilds them in that
 * same order.
 */
package com.meta.box.assist.library.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InstallationData(
    val installationId: String,
    val metaVerseVersion: String,
    val metaVerseEngineVersion: String,
    val apkChannelId: String,
    val channelId: String,
    val quameNixId: Long,
    val metaTracking: String,
) : Parcelable {

    /**
     * Write order is the wire format: any change here needs the same change in createFromParcel,
     * or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(installationId)
        parcel.writeString(metaVerseVersion)
        parcel.writeString(metaVerseEngineVersion)
        parcel.writeString(apkChannelId)
        parcel.writeString(channelId)
        parcel.writeLong(quameNixId)
        parcel.writeString(metaTracking)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallationData> = object : Parcelable.Creator<InstallationData> {

            // Strings are read back with !!, so a null in the parcel throws NullPointerException
            // instead of building the object.
            override fun createFromParcel(parcel: Parcel) =
                InstallationData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readString()!!,
                )

            override fun newArray(size: Int) = arrayOfNulls<InstallationData>(size)
        }
    }
}
