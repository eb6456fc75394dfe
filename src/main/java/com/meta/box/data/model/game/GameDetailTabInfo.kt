/*
 * Describes one game detail tab by name, id and jump URL. It can be parcelled or serialized, and
 * tabs sort by id.
 */
package com.meta.box.data.model.game

import android.os.Parcelable
import android.os.Parcel
import java.io.Serializable

data class GameDetailTabInfo(
    val name: String? = null,
    val id: Int = 0,
    val jumpUrl: String? = null
) : Serializable, Parcelable, Comparable<GameDetailTabInfo> {

    override fun compareTo(other: GameDetailTabInfo): Int {
        // Subtraction gives ascending id order; for example, id 2 against id 5 returns -3, so the
        // tab with id 2 sorts first.
        return this.id - other.id
    }

    override fun describeContents(): Int = 0

    /**
     * This write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(id)
        dest.writeString(jumpUrl)
    }

    companion object CREATOR : Parcelable.Creator<GameDetailTabInfo> {
        override fun createFromParcel(parcel: Parcel): GameDetailTabInfo =
            GameDetailTabInfo(parcel.readString(), parcel.readInt(), parcel.readString())

        override fun newArray(size: Int): Array<GameDetailTabInfo?> = arrayOfNulls(size)
    }

}
