/*
 * Carries a nullable video URL and size, parcelled in the same layout as the cover: url, then
 * height and width, each as 1 plus the value or a lone 0.
 */
package com.meta.box.data.model.video

import android.os.Parcel
import android.os.Parcelable

data class VideoInfo (
    var url: String?,
    var height: Int?,
    var width: Int?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        height?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        width?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {
        override fun createFromParcel(parcel: Parcel): VideoInfo {
            // Reads must stay in write order, and a 0 flag yields null without consuming a value
            // Int.
            return VideoInfo(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VideoInfo?> {
            return arrayOfNulls(size)
        }
    }
}
