/*
 * Holds a game's icon, id, name, type, package name and a nested PlayedGameRoom, and makes it
 * Parcelable by hand: fields are written in a fixed order and CREATOR reads them back in that same
 * order.
 */
package com.meta.box.data.model.home.friend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlayedGameStatus(
    val gameIcon: String,
    val gameId: Long,
    val gameName: String,
    val mgsGameType: Int,
    val packageName: String,
    val room: PlayedGameRoom
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order is String, Long, String, Int, String, then the room's fields. Any change
     * here needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(gameIcon)
            writeLong(gameId)
            writeString(gameName)
            writeInt(mgsGameType)
            writeString(packageName)
            room.writeToParcel(parcel,flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PlayedGameStatus> {
        /**
         * Each readString() is forced with !!, so a null string at any of those positions throws
         * instead of building the object.
         */
        override fun createFromParcel(parcel: Parcel): PlayedGameStatus {
            return PlayedGameStatus(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                com.meta.box.data.model.home.friend.PlayedGameRoom.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PlayedGameStatus?> {
            return arrayOfNulls(size)
        }
    }
}
