/*
 * Cover image data that implements GameCoverInfo, with a nullable url and a pixel size. It travels
 * between components as a Parcelable: writeToParcel writes the fields, and CREATOR rebuilds the
 * object by reading them back in the same order.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable

data class GameImageInfo(
    private val url: String? = null,
    private val width: Int = 0,
    private val height: Int = 0
) : GameCoverInfo {

    override fun getUrl(): String? {
        return url
    }

    override fun getWidth(): Int {
        return width
    }

    override fun getHeight(): Int {
        return height
    }

    /**
     * Orientation is not decided here; it delegates to the shared GameCoverInfo.DefaultImpls
     * logic.
     */
    override fun isHor(): Boolean = GameCoverInfo.DefaultImpls.isHor(this)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
        dest.writeInt(width)
        dest.writeInt(height)
    }

    companion object CREATOR : Parcelable.Creator<GameImageInfo> {
        /**
         * Kotlin evaluates arguments left to right, so the reads are url, width, height. This
         * matches writeToParcel; reordering either side alone would swap width and height.
         */
        override fun createFromParcel(parcel: Parcel): GameImageInfo =
            GameImageInfo(parcel.readString(), parcel.readInt(), parcel.readInt())

        override fun newArray(size: Int): Array<GameImageInfo?> = arrayOfNulls(size)
    }
}
