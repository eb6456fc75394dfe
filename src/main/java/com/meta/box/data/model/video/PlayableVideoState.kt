/*
 * Pairs a video URL with a playback position and flattens them into a Parcel as a string followed
 * by a long.
 */
package com.meta.box.data.model.video

import android.os.Parcel
import android.os.Parcelable

data class PlayableVideoState(
    var videoUrl: String,
    var position: Long
) : Parcelable {

    /**
     * Reads the URL and then the position, matching writeToParcel's order; the URL is read with
     * !!, so a null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        parcel.writeLong(position)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlayableVideoState> {
        override fun createFromParcel(parcel: Parcel): PlayableVideoState {
            return PlayableVideoState(parcel)
        }

        override fun newArray(size: Int): Array<PlayableVideoState?> {
            return arrayOfNulls(size)
        }
    }

}
