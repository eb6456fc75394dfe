/*
 * Carries five device identifier strings between components as a Parcelable. writeToParcel writes
 * them in declaration order and CREATOR reads them back in that same order, so the two lists must
 * change together.
 */
package com.meta.box.assist.library.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class DeviceData(
    val onlyId: String,
    val smId: String,
    val imei: String,
    val androidId: String,
    val oaid: String
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(onlyId)
            writeString(smId)
            writeString(imei)
            writeString(androidId)
            writeString(oaid)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceData> = object : Parcelable.Creator<DeviceData> {
            override fun createFromParcel(parcel: Parcel): DeviceData {
                // Each readString()!! throws NullPointerException when its slot holds null, for
                // example if the writer's field order differs from this one.
                return DeviceData(
                    onlyId = parcel.readString()!!,
                    smId = parcel.readString()!!,
                    imei = parcel.readString()!!,
                    androidId = parcel.readString()!!,
                    oaid = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<DeviceData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
