/*
 * Holds one friend's profile together with the game they are in, and exposes that game through
 * flat getters that read the nested status. The same values feed toPlayedGame and toMetaAppInfo.
 * As a Parcelable, writeToParcel writes fields in a fixed order and writes status inline through
 * its own writeToParcel, and CREATOR reads them back in that same order.
 */
package com.meta.box.data.model.home.friend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.meta.box.data.model.game.MetaAppInfoEntity

@Keep
data class FriendPlayedGame(
    val avatar: String,
    val gender: Int,
    val name: String,
    val remark: String,
    val uuid: String,
    private val status: PlayedStatus,
    val bothFriend: Boolean
) : Parcelable {

    /**
     * Each game getter wraps the whole status chain in runCatching, so any exception while reading
     * it becomes an empty string instead of propagating to the caller.
     */
    val gameName: String
        get() = runCatching { status.gameStatus.gameName }.getOrNull().orEmpty()

    val gameIcon: String
        get() = runCatching { status.gameStatus.gameIcon }.getOrNull().orEmpty()

    val gamePkg: String
        get() = runCatching { status.gameStatus.packageName }.getOrNull().orEmpty()

    /**
     * Falls back to -1 when reading the id throws.
     */
    val gameId: Long
        get() = runCatching { status.gameStatus.gameId }.getOrDefault(-1)
    val roomId: String
        get() = runCatching { status.gameStatus.room.roomIdFromCp }.getOrNull().orEmpty()

    fun toMetaAppInfo() = MetaAppInfoEntity(
        gameId,
        gamePkg,
        displayName = gameName,
        appVersionCode = 1L,
        resType = "METAVERSE"
    )

    fun toPlayedGame() = PlayedGame(gameId, gamePkg, gameName, gameIcon, roomId, uuid)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(avatar)
        writeInt(gender)
        writeString(name)
        writeString(remark)
        writeString(uuid)
        // Status is written inline, so PlayedStatus.CREATOR must consume exactly these values
        // before bothFriend is read.
        status.writeToParcel(this, flags)
        writeInt(if (bothFriend) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FriendPlayedGame> =
            object : Parcelable.Creator<FriendPlayedGame> {
                // Reads must follow writeToParcel's order, and a null string in the parcel makes
                // !! throw.
                override fun createFromParcel(source: Parcel) = FriendPlayedGame(
                    avatar = source.readString()!!,
                    gender = source.readInt(),
                    name = source.readString()!!,
                    remark = source.readString()!!,
                    uuid = source.readString()!!,
                    status = PlayedStatus.CREATOR.createFromParcel(source),
                    bothFriend = source.readInt() != 0
                )

                override fun newArray(size: Int): Array<FriendPlayedGame?> = arrayOfNulls(size)
            }
    }
}
