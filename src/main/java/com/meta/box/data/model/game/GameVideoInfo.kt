/*
 * Holds one game video's id, size, cover image, orientation and address. It can be passed either
 * by Java serialization or by a hand-written Parcel round trip.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class GameVideoInfo(
    val id: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val videoImageUrl: String? = null,
    val videoOrientation: String? = null,
    val videoUrl: String? = null,
) : Serializable, Parcelable {
    /**
     * Only the exact, case-sensitive string LANDSCAPE counts as horizontal. Null, lower-case or
     * any other value gives false.
     */
    fun isHor(): Boolean {
        return "LANDSCAPE" == videoOrientation
    }

    /**
     * The three ints are written first, then the three nullable strings. createFromParcel reads
     * them back in this same order, so any new field must go into both methods at the same
     * position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(width)
        parcel.writeInt(height)
        parcel.writeString(videoImageUrl)
        parcel.writeString(videoOrientation)
        parcel.writeString(videoUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameVideoInfo> {
        override fun createFromParcel(parcel: Parcel): GameVideoInfo {
            // Reads the values positionally, so they match the constructor order id, width,
            // height, videoImageUrl, videoOrientation, videoUrl.
            return GameVideoInfo(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GameVideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
