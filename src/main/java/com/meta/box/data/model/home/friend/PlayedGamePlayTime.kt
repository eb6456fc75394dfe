/*
 * Pairs a game's id and name with a gameTime value and makes the three Parcelable.
 */
package com.meta.box.data.model.home.friend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlayedGamePlayTime(
    val gameId: Long,
    val gameName: String,
    val gameTime: Long
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The order is long, string, long, and createFromParcel reads by position, so reordering
     * either side or the constructor parameters would corrupt the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(gameId)
        writeString(gameName)
        writeLong(gameTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayedGamePlayTime> =
            object : Parcelable.Creator<PlayedGamePlayTime> {
                // A null gameName in the parcel makes !! throw.
                override fun createFromParcel(source: Parcel) = PlayedGamePlayTime(
                    source.readLong(),
                    source.readString()!!,
                    source.readLong()
                )

                override fun newArray(size: Int): Array<PlayedGamePlayTime?> =
                    arrayOfNulls(size)
            }
    }
}
