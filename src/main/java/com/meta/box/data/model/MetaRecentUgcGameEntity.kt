/*
 * Room row for table meta_recent_ugc_game, keyed by id, holding a UGC game's name, icon, code,
 * author, like and popularity counters and times, with visitTime defaulting to the moment the
 * object is built. Conversion methods map the row into three other models, and equality and
 * hashing depend on id alone.
 */
package com.meta.box.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meta.box.data.model.game.ugc.SearchUgcGameResult
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.ui.view.richeditor.model.UgcGameBean

@Entity(tableName = "meta_recent_ugc_game")
data class MetaRecentUgcGameEntity(
    @PrimaryKey
    val id: Long = 0,
    var packageName: String? = null,
    var gameName: String? = null,
    var gameIcon: String? = null,
    var gameCode: String? = null,
    var username: String? = null,
    var userAvatar: String? = null,
    var likeCount: Long = 0,
    var likeIt: Boolean = false,
    var popularity: Long = 0,
    var updateTime: Long = 0,
    var releaseTime: Long = 0,
    var visitTime: Long = System.currentTimeMillis()
) {
    /**
     * Renames gameName to ugcGameName and likeCount to loveQuantity; popularity, updateTime and
     * visitTime are not carried over.
     */
    fun toUgcGame(): SearchUgcGameResult.UgcGame {
        return SearchUgcGameResult.UgcGame(
            id = id,
            packageName = packageName,
            ugcGameName = gameName,
            gameCode = gameCode,
            userName = username,
            userIcon = userAvatar,
            loveQuantity = likeCount,
            likeIt = likeIt,
            releaseTime = releaseTime,
            gameIcon = gameIcon
        )
    }

    /**
     * Puts gameCode into parentId and keeps only the identity, icon, name, author and package
     * fields.
     */
    fun toUgcGameBean(): UgcGameBean {
        return UgcGameBean(
            ugcId = id,
            parentId = gameCode,
            ugcIcon = gameIcon,
            ugcGameName = gameName,
            authorName = username,
            packageName = packageName
        )
    }

    /**
     * Arguments are positional, so their order must match UgcRecentPlayInfo's constructor; the
     * third and fourth slots get null and 0L rather than entity fields.
     */
    fun toRecentUgcGame(): UgcRecentPlayInfo {
        return UgcRecentPlayInfo(
            username,
            userAvatar,
            null,
            0L,
            id,
            gameName,
            gameIcon,
            visitTime,
            packageName,
            popularity
        )
    }

    /**
     * 是否是一个完整对象
     */
    fun verifyIntegrity(): Boolean {
        // Passes only when id is positive, packageName is non-empty, gameName is non-null,
        // gameCode is null or empty and username is non-empty, so any row with a non-empty
        // gameCode fails.
        return id > 0 && !packageName.isNullOrEmpty() && gameName != null && (
                gameCode.isNullOrEmpty() && !username.isNullOrEmpty()
                )
    }

    // Entities are considered equal when they share the same id
    override fun equals(other: Any?): Boolean {
        if (other is MetaRecentUgcGameEntity) {
            return id == other.id
        }
        // Any other type falls back to Any's identity check and so compares unequal.
        return super.equals(other)
    }

    override fun hashCode(): Int {
        // Hashes id alone so that entities equal by id hash alike in sets and maps.
        return id.hashCode()
    }

    /**
     * 转换结构
     */
    interface Convertor {
        fun toMetaRecentUgcGameEntity(): MetaRecentUgcGameEntity
    }
}
