/*
 * Holds a game's average score, comment count and per-score rating counts, and flattens them into
 * a Parcel for passing between Android components. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, and CREATOR rebuilds an instance through that constructor.
 */
package com.meta.box.data.model.appraise

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

data class GameScoreResult(
    @Transient
    var gameId: Long = 0L,
    val avg: String,
    val commentCount: Int,
    val ratingData: Map<Int, Int>
) : Parcelable {
    /**
     * Reads back in write order: long, string, int, map size, then key/value pairs; readString()!!
     * throws if no string is there.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt().let { size ->
            LinkedHashMap<Int, Int>(size).also {
                for (i in 0 until size) {
                    it.put(parcel.readInt(), parcel.readInt())
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(gameId)
        parcel.writeString(avg)
        parcel.writeInt(commentCount)
        // The size comes first so the reader knows how many key/value int pairs follow.
        parcel.writeInt(ratingData.size)
        for (entry in ratingData) {
            parcel.writeInt(entry.key)
            parcel.writeInt(entry.value)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<GameScoreResult> {
        override fun createFromParcel(parcel: Parcel): GameScoreResult {
            return GameScoreResult(parcel)
        }

        override fun newArray(size: Int): Array<GameScoreResult?> {
            return arrayOfNulls(size)
        }
    }
}
