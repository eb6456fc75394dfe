/*
 * Carries a flat snapshot of a friend's game, with its room id and uuid, that can travel in a
 * Parcel or be turned into a MetaAppInfoEntity.
 */
package com.meta.box.data.model.home.friend

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.meta.box.data.model.game.MetaAppInfoEntity

@Keep
data class PlayedGame(
    val gameId: Long,
    val gamePkg: String,
    val gameName: String,
    val gameIcon: String,
    val roomId: String,
    val uuid: String
) : Parcelable {

    /**
     * Only id, package and name come from this game, while appVersionCode and resType are fixed
     * constants, the same as in FriendPlayedGame.
     */
    fun toMetaAppInfo() = MetaAppInfoEntity(
        gameId,
        gamePkg,
        displayName = gameName,
        appVersionCode = 1L,
        resType = "METAVERSE"
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(gameId)
        writeString(gamePkg)
        writeString(gameName)
        writeString(gameIcon)
        writeString(roomId)
        writeString(uuid)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayedGame> = object : Parcelable.Creator<PlayedGame> {
            // Reads one long and then five strings, in writeToParcel's order, and any null string
            // throws through !!.
            override fun createFromParcel(source: Parcel) = PlayedGame(
                gameId = source.readLong(),
                gamePkg = source.readString()!!,
                gameName = source.readString()!!,
                gameIcon = source.readString()!!,
                roomId = source.readString()!!,
                uuid = source.readString()!!
            )

            override fun newArray(size: Int): Array<PlayedGame?> = arrayOfNulls(size)
        }
    }
}
