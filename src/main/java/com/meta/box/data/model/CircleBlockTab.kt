/*
 * Parcelable tab for a circle screen, identified by a type constant and an optional block id, with
 * the game id and selection state carried along. writeToParcel and Creator.createFromParcel must
 * keep the same field order, and the static CREATOR exposes the Creator to the platform.
 */
package com.meta.box.data.model

import android.os.Parcel
import android.os.Parcelable

data class CircleBlockTab(
    val type: Int,
    val blockId: String?,
    val title: String?,
    var gameId: Long = 0L,
    var selected: Boolean = false,
) : Parcelable {
    /**
     * Order is type, blockId, title, gameId, then selected written as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(type)
            writeString(blockId)
            writeString(title)
            writeLong(gameId)
            writeInt(if (selected) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CircleBlockTab> {
        /**
         * Reads in the order writeToParcel wrote, and any nonzero int becomes selected true.
         */
        override fun createFromParcel(parcel: Parcel): CircleBlockTab {
            return CircleBlockTab(
                parcel.readInt(), parcel.readString(), parcel.readString(),
                parcel.readLong(), parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CircleBlockTab?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val TYPE_NEWEST = 1
        const val TYPE_HOTTEST = 2
        const val TYPE_BLOCK = 3

        /**
         * Preset newest tab with no blockId and default gameId 0.
         */
        val NEWEST = CircleBlockTab(type = TYPE_NEWEST, blockId = null, title = "最新")

        @JvmField
        val CREATOR: Parcelable.Creator<CircleBlockTab> = Creator()
    }
}
