/*
 * Describes a game room's password flag, member and limit counts, id, name and state, and flattens
 * them to and from a Parcel.
 */
package com.meta.box.data.model.home.friend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class PlayedGameRoom(
    val hasPassword: Boolean,
    val memberCount: Int,
    val roomIdFromCp: String,
    val roomLimit: Int,
    val roomName: String,
    val roomShowNum: Int,
    val roomState: Int
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // hasPassword is stored as the int 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (hasPassword) 1 else 0)
        writeInt(memberCount)
        writeString(roomIdFromCp)
        writeInt(roomLimit)
        writeString(roomName)
        writeInt(roomShowNum)
        writeInt(roomState)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayedGameRoom> =
            object : Parcelable.Creator<PlayedGameRoom> {
                // Arguments are positional, so they must match both the constructor order and
                // writeToParcel's order: boolean as int, int, string, int, string, int, int.
                override fun createFromParcel(source: Parcel) = PlayedGameRoom(
                    source.readInt() != 0,
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readString()!!,
                    source.readInt(),
                    source.readInt()
                )

                override fun newArray(size: Int): Array<PlayedGameRoom?> = arrayOfNulls(size)
            }
    }
}
