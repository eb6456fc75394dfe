/*
 * Combines a game status, a play time and an Int status into one Parcelable, handing each nested
 * object to its own writeToParcel and CREATOR.
 */
package com.meta.box.data.model.home.friend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlayedStatus(
    val gameStatus: PlayedGameStatus,
    val playTime: PlayedGamePlayTime,
    val status: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The nested objects are written back to back with no separators, so this order must match
     * createFromParcel exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            gameStatus.writeToParcel(parcel, flags)
            playTime.writeToParcel(parcel, flags)
            writeInt(status)
        }
    }


    companion object CREATOR : Parcelable.Creator<PlayedStatus> {
        override fun createFromParcel(parcel: Parcel): PlayedStatus {
            return PlayedStatus(
                PlayedGameStatus.CREATOR.createFromParcel(parcel),
                PlayedGamePlayTime.CREATOR.createFromParcel(parcel),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PlayedStatus?> {
            return arrayOfNulls(size)
        }
    }
}
