/*
 * Presents a recommended video through the GameCoverInfo interface and sends it through a Parcel.
 * The private cover string is what getUrl returns. The video address is kept separately in
 * videoUrl and filled from the JSON key url.
 */
package com.meta.box.data.model.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class GameVideoInfoRec(
    private val cover: String? = null,

    @SerializedName("url")
    val videoUrl: String? = null,

    private val width: Int = 0,
    private val height: Int = 0
) : GameCoverInfo {

    override fun getUrl(): String? = cover

    override fun getWidth(): Int = width

    override fun getHeight(): Int = height

    /**
     * Reuses the isHor logic kept in GameCoverInfo.DefaultImpls, applied to this instance.
     */
    override fun isHor(): Boolean = GameCoverInfo.DefaultImpls.isHor(this)

    /**
     * The order is cover, videoUrl, width, height. createFromParcel must read in that same order,
     * or the two strings and the two ints end up swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cover)
        parcel.writeString(videoUrl)
        parcel.writeInt(width)
        parcel.writeInt(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GameVideoInfoRec> {
        override fun createFromParcel(parcel: Parcel): GameVideoInfoRec {
            return GameVideoInfoRec(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<GameVideoInfoRec?> {
            return arrayOfNulls(size)
        }
    }

}
