/*
 * Subscribed-game model that adds hint, visibility, download and tag state to GameInfo and
 * converts itself into a MyPlayedGame flagged as subscribed.
 */
package com.meta.box.data.model.choice

import com.meta.box.data.model.MyPlayedGame
import com.meta.box.data.model.game.GameInfo

data class GameSubscribedInfo(
    val hint: Boolean = true,
    val visible: Boolean = true,
    var download: Boolean = false,
    var autoDownload: Boolean = true,
    val onlineTime: String? = null,
    var tagList: List<String>? = null,
) : GameInfo() {

    /**
     * Compares the fields declared here plus the inherited id. Other inherited GameInfo fields are
     * ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GameSubscribedInfo) return false

        if (hint != other.hint) return false
        if (visible != other.visible) return false
        if (download != other.download) return false
        if (autoDownload != other.autoDownload) return false
        if (onlineTime != other.onlineTime) return false
        if (tagList != other.tagList) return false
        // Because the var fields download, autoDownload and tagList take part, changing them
        // changes equality and hash, so keep them stable while the object sits in a hashed
        // collection.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, multiplying by 31 at each step, so equal
        // objects hash alike; booleans count as 1 or 0, nulls as 0.
        var result = if (hint) 1 else 0
        result = 31 * result + (if (visible) 1 else 0)
        result = 31 * result + (if (download) 1 else 0)
        result = 31 * result + (if (autoDownload) 1 else 0)
        result = 31 * result + (onlineTime?.hashCode() ?: 0)
        result = 31 * result + (tagList?.hashCode() ?: 0)
        result = 31 * result + id.hashCode()
        return result
    }

    fun toMyPlayedGame(): MyPlayedGame {
        val myPlayedGame = MyPlayedGame(
            gameId = id,
            name = displayName,
            iconUrl = iconUrl,
            packageName = packageName
        )
        // Marks the copy as subscribed and carries over hint; download, visibility and tag state
        // are not copied.
        myPlayedGame.isSubscribedGame = true
        myPlayedGame.isSubscribedHint = hint
        return myPlayedGame
    }


    override fun toString(): String {
        // The text leaves out download, autoDownload and tagList.
        return "GameSubscribedInfo(gameId=$id, hint=$hint, visible=$visible, onlineTime=$onlineTime displayName:${displayName})"
    }
}
