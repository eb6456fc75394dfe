/*
 * Holds a set of build and environment settings and passes them between processes or components as
 * a Parcelable. writeToParcel writes the fields in declaration order, with each Boolean stored as
 * the Int 1 or 0. The private Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Both sides must change together, because adding, removing or reordering a field on
 * one side shifts every later read.
 */
package com.meta.box.assist.library.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class BuildConfigData(
    val envType: String,
    val baseUrl: String,
    val isLogEnable: Boolean,
    val isDownloadFullLib: Boolean,
    val isShowEvent: Boolean,
    val isShowCrash: Boolean,
    val metaVersionName: String,
    val metaVersionCode: Int,
    val realVersionName: String,
    val realVersionCode: Int,
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(envType)
            writeString(baseUrl)
            // Each Boolean is written as 1 or 0, and the reader treats any non-zero Int as true.
            writeInt(if (isLogEnable) 1 else 0)
            writeInt(if (isDownloadFullLib) 1 else 0)
            writeInt(if (isShowEvent) 1 else 0)
            writeInt(if (isShowCrash) 1 else 0)
            writeString(metaVersionName)
            writeInt(metaVersionCode)
            writeString(realVersionName)
            writeInt(realVersionCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuildConfigData> = object : Parcelable.Creator<BuildConfigData> {
            override fun createFromParcel(parcel: Parcel): BuildConfigData {
                return BuildConfigData(parcel)
            }

            override fun newArray(size: Int): Array<BuildConfigData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads each value in the exact order writeToParcel writes it. Each readString()!! throws
     * NullPointerException when a string slot holds null instead of producing an object with null
     * fields.
     */
    private constructor(parcel: Parcel) : this(
        envType = parcel.readString()!!,
        baseUrl = parcel.readString()!!,
        isLogEnable = parcel.readInt() != 0,
        isDownloadFullLib = parcel.readInt() != 0,
        isShowEvent = parcel.readInt() != 0,
        isShowCrash = parcel.readInt() != 0,
        metaVersionName = parcel.readString()!!,
        metaVersionCode = parcel.readInt(),
        realVersionName = parcel.readString()!!,
        realVersionCode = parcel.readInt()
    )
}
