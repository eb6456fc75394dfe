/*
 * Parcelable QR parameter with optional tips and icon strings and a required url, written to and
 * read from the parcel by hand in one fixed order.
 */
package com.meta.box.data.model

import android.os.Parcel
import android.os.Parcelable

data class SsoLoginRequest(
    val tips: String?,
    val icon: String?,
    val url: String
) : QrParams(), Parcelable {

    companion object CREATOR : Parcelable.Creator<SsoLoginRequest> {
        override fun createFromParcel(parcel: Parcel): SsoLoginRequest {
            // Fields are read back in the order writeToParcel writes them (tips, icon, url); the
            // assertion on url holds because the url property is non-null.
            return SsoLoginRequest(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SsoLoginRequest?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tips)
        parcel.writeString(icon)
        parcel.writeString(url)
    }
}
