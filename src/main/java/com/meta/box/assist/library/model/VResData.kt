/*
 * Holds a fixed set of request fields so they can travel between Android components inside a
 * Parcel. writeToParcel writes the fields one by one in declaration order, and CREATOR rebuilds an
 * instance by reading them back in that same order. Any field that is added, removed or reordered
 * must change both sides together, or later values will be read into the wrong fields.
 */
package com.meta.box.assist.library.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * Marks the class with androidx Keep so code shrinking does not remove or rename it.
 */
@Keep
data class VResData(
    val categoryId: Int,
    val param1: Long,
    val param2: Long,
    val paramExtra: String?,
    val source: Int,
    val isSpec: Int,
    val gameId: String?,
    val reqId: String?,
    val type: Int,
    val iconId: Int,
    val typeID: String?,
    val reRankMethod: String,
    val extrasJson: String?,
    val adParams: String?,
    val resType: String?
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * mechanism looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VResData> = object : Parcelable.Creator<VResData> {
            override fun createFromParcel(source: Parcel): VResData? {
                // Reads follow the constructor's parameter order, which matches writeToParcel. The
                // twelfth value, reRankMethod, is read with !!, so a null string in that position
                // throws NullPointerException.
                return VResData(
                    source.readInt(), source.readLong(), source.readLong(), source.readString(),
                    source.readInt(), source.readInt(), source.readString(), source.readString(), source.readInt(),
                    source.readInt(), source.readString(), source.readString()!!, source.readString(), source.readString(), source.readString()
                )
            }

            override fun newArray(size: Int): Array<VResData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * The sequence of ints, longs and strings here is the layout createFromParcel expects.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(categoryId)
        dest.writeLong(param1)
        dest.writeLong(param2)
        dest.writeString(paramExtra)
        dest.writeInt(source)
        dest.writeInt(isSpec)
        dest.writeString(gameId)
        dest.writeString(reqId)
        dest.writeInt(type)
        dest.writeInt(iconId)
        dest.writeString(typeID)
        dest.writeString(reRankMethod)
        dest.writeString(extrasJson)
        dest.writeString(adParams)
        dest.writeString(resType)
    }
}
