package com.meta.box.data.model.garvobex

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

/**
 * It is both Serializable and Parcelable, so either mechanism can carry it.
 */
data class GarvoBexInfoItem(
    var gameId: Long,
    var gameCode: String?,
    var name: String,
    var icon: String,
    var packageName: String,
    var rating: Double,
) : Serializable, Parcelable {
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
        // The write order must match the reads in createFromParcel: long, four strings, then
        // double.
        writeLong(gameId)
        writeString(gameCode)
        writeString(name)
        writeString(icon)
        writeString(packageName)
        writeDouble(rating)
    }

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<GarvoBexInfoItem> {
            override fun createFromParcel(parcel: Parcel): GarvoBexInfoItem {
                // gameCode may be null. name, icon and packageName are asserted non-null, so a
                // null among them throws.
                return GarvoBexInfoItem(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readDouble())
            }

            override fun newArray(size: Int): Array<GarvoBexInfoItem?> {
                return arrayOfNulls(size)
            }
        }
    }

}
