/*
 * Models one page of UGC game listings, with an end flag, a request id and a release count. Each
 * Games entry accepts gameName from Gson as an alternate key for ugcGameName. Entries convert
 * themselves into search results and recent-game entities, and classify themselves as UGC or PGC
 * from gameType.
 */
package com.meta.box.data.model.editor

import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.data.model.game.ugc.SearchUgcGameResult
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UgcGameInfo(
    val games: List<Games>?,
    val end: Boolean,
    val reqId: String?,
    val releaseCount: Int,
) {
    data class Games(
        val id: Long,
        val packageName: String?,
        @SerializedName(value = "ugcGameName", alternate = ["gameName"])
        val ugcGameName: String?,
        val banner: String?,
        val userName: String?,
        val gameCode: String?,
        val userIcon: String?,
        val loveQuantity: Long = 0,
        var likeIt: Boolean = false,
        val orderId: String?,
        var reqId: String?,
        val gameIcon: String? = null,
        val releaseTime: Long? = null,
        val pvCount: Long = 0,
        val gameSpTags: List<Int>? = null,
        /** 游戏类型：1 UGC，2 PGC */
        val gameType: String? = "1",
        /** 是否已收藏 */
        val isCollect: Boolean = false,
    ) : MetaRecentUgcGameEntity.Convertor, Serializable {
        /**
         * A missing userName falls back to defaultUserName, and a null releaseTime becomes 0.
         */
        fun toSearchUgcGameResult(defaultUserName: String? = null): SearchUgcGameResult.UgcGame {
            return SearchUgcGameResult.UgcGame(
                id,
                packageName,
                ugcGameName,
                gameCode,
                banner,
                userName ?: defaultUserName,
                userIcon,
                loveQuantity,
                likeIt,
                releaseTime ?: 0,
                gameIcon
            )
        }

        val isPgc: Boolean
            get() = gameType == "2"
        /**
         * A null gameType counts as UGC, so a game is UGC for null or "1" and PGC only for "2";
         * any other value is neither.
         */
        val isUgc: Boolean
            get() = gameType == null || gameType == "1"

        /** 是否为创作者活动作品 */
        val isCreatorEventWork: Boolean
            get() = gameSpTags != null && gameSpTags.isNotEmpty() && gameSpTags.contains(4)

        /**
         * Uses gameIcon as the image when banner is null.
         */
        override fun toMetaRecentUgcGameEntity(): MetaRecentUgcGameEntity {
            return MetaRecentUgcGameEntity(
                id,
                packageName,
                ugcGameName,
                banner ?: gameIcon,
                gameCode,
                userName,
                userIcon,
                loveQuantity,
                likeIt,
                pvCount
            )
        }
    }
}
