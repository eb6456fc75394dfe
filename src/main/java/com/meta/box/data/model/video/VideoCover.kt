/*
 * Carries a nullable cover URL and size, parcelled as url, then height, then width, with each
 * nullable Int behind a presence flag.
 */
package com.meta.box.data.model.video

import android.os.Parcel
import android.os.Parcelable

data class VideoCover(
    var url: String?,
    var height: Int?,
    var width: Int?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(url)
        // Writes flag 1 then the value, or a lone 0, so height 720 and width null give url, 1,
        // 720, 0.
        height?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)
        width?.let {
            out.writeInt(1)
            out.writeInt(it)
        } ?: out.writeInt(0)

    }

    companion object CREATOR : Parcelable.Creator<VideoCover> {
        override fun createFromParcel(parcel: Parcel): VideoCover {
            // Arguments run left to right, so each flag read decides whether the next Int is
            // consumed.
            return VideoCover(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<VideoCover?> {
            return arrayOfNulls(size)
        }
    }
}
