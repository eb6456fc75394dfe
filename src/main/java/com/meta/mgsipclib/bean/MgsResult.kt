/*
 * Carries a result code, message, request code and JSON payload across process boundaries as a
 * Parcelable. writeToParcel and the Parcel constructor must keep the same field order (int,
 * string, int, string). CREATOR rebuilds instances through that constructor.
 */
package com.meta.mgsipclib.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class MgsResult(
    var code: Int = -1,
    var message: String? = "",
    var requestCode: Int = -1,
    var jsonData: String? = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeInt(requestCode)
        parcel.writeString(jsonData)
    }

    override fun describeContents(): Int {
        // 0 declares no file descriptors among the contents.
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MgsResult> {
            override fun createFromParcel(parcel: Parcel): MgsResult {
                return MgsResult(parcel)
            }

            override fun newArray(size: Int): Array<MgsResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
