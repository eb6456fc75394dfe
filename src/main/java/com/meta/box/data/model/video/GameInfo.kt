/*
 * Carries a game's identity, display data and install metadata, and lets Android pass it between
 * components as a Parcelable. writeToParcel writes the fields in a fixed order. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two must always
 * be changed together.
 */
package com.meta.box.data.model.video

import android.os.Parcel
import android.os.Parcelable

data class GameInfo(
    val id: Long,
    val pkg: String,
    val iconUrl: String?,
    val displayName: String?,
    val tags: List<GameTag>? = null,
    val fileSize: Long = 0,
    val rating: Double = 0.0,
    var installEnvStatus: String? = null,
    var centralDirectorySHA1: String? = null,
    var caCentralDirectorySHA1: String? = null,
    var apkUrl: String? = null,
    var na: String? = null,
    var regenerationMode: String? = null,
) : Parcelable {

    /**
     * Each read must match the write order exactly, because a missing or reordered read shifts
     * every later field. pkg is read with !!, so a null there throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) {
            // Tags are written as a count followed by each tag's own parcel data
            val size = parcel.readInt()
            val list = ArrayList<GameTag>(size)
            repeat(size) {
                list.add(GameTag.CREATOR.createFromParcel(parcel))
            }
            list
        } else
            null,
        parcel.readLong(),
        parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<GameInfo> {
        override fun createFromParcel(parcel: Parcel): GameInfo {
            return GameInfo(parcel)
        }

        override fun newArray(size: Int): Array<GameInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(pacelable: Parcel, flags: Int) {
        pacelable.writeLong(id)
        pacelable.writeString(pkg)
        pacelable.writeString(iconUrl)
        pacelable.writeString(displayName)
        // Two tags write 1, 2, then each tag's string; an empty list writes 1, 0; null writes only
        // 0.
        if (tags == null) {
            pacelable.writeInt(0)
        } else {
            pacelable.writeInt(1)
            pacelable.writeInt(tags.size)
            for (tag in tags) {
                tag.writeToParcel(pacelable, flags)
            }
        }
        pacelable.writeLong(fileSize)
        pacelable.writeDouble(rating)
        pacelable.writeString(installEnvStatus)
        pacelable.writeString(centralDirectorySHA1)
        pacelable.writeString(caCentralDirectorySHA1)
        pacelable.writeString(apkUrl)
        pacelable.writeString(na)
        pacelable.writeString(regenerationMode)

    }

    override fun describeContents(): Int {
        return 0
    }
}
