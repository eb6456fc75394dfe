/*
 * Parcelable QrParams subtype holding one token string; CREATOR rebuilds it by reading fields in
 * the same order writeToParcel writes them.
 */
package com.meta.box.data.model

import android.os.Parcel
import android.os.Parcelable

data class PreviewGameToken(
    val token: String,
) : QrParams() {

    companion object CREATOR : Parcelable.Creator<PreviewGameToken> {
        /**
         * readString() is force-unwrapped, so a null in the parcel throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = PreviewGameToken(
            parcel.readString()!!,
        )

        override fun newArray(size: Int): Array<PreviewGameToken?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(token)
    }
}
