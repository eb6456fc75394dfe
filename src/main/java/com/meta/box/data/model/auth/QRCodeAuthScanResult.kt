package com.meta.box.data.model.auth

import android.os.Parcel
import android.os.Parcelable

data class QRCodeAuthScanResult(
    val icon: String?,
    val tips: String?,
    val url: String
) : Parcelable {
    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. 描述此 Parcelable 实例的序列化表示形式中包含的特殊对象的种类。
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel. 平展 此对象进入 Parcel
     *
     * @param out   The Parcel in which the object should be written. Parcel 对象应在其中写入。
     * @param flags Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE. 关于如何写入对象的其他标志。可能是 0 或 PARCELABLE_WRITE_RETURN_VALUE。
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        // The write order must match the reads in createFromParcel. All three fields are strings,
        // so reordering would silently swap values.
        writeString(icon)
        writeString(tips)
        writeString(url)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<QRCodeAuthScanResult> {
            override fun createFromParcel(parcel: Parcel): QRCodeAuthScanResult {
                // url is non-null, so a parcel holding null for url throws here.
                return QRCodeAuthScanResult(parcel.readString(), parcel.readString(), parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<QRCodeAuthScanResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
