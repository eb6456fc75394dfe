/*
 * Holds the details of one user-made game as received and keeps the ugcGameExtend JSON as raw
 * text. It turns itself into a recent-game entity or an editor bean, and in both the icon is
 * banner, or parentIcon when banner is null. The extend data is parsed only when asked for.
 */
package com.meta.box.data.model.game.ugc

import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.data.model.editor.UgcGameExtend
import com.meta.box.ui.view.richeditor.model.UgcGameBean
import com.meta.box.util.GsonUtil
import java.io.Serializable

/**
 * Being a data class, equals and hashCode include the var fields, so changing followUser,
 * loveQuantity, likeIt or mwTip changes equality.
 */
data class UgcDetailInfo(
    val id: Long = 0,
    val packageName: String? = null,
    val ugcGameName: String? = null,
    val gameCode: String? = null,
    val banner: String? = null,
    val ugcGameDesc: String? = null,
    val userName: String? = null,
    val userUuid: String? = null,
    val userIcon: String? = null,
    val userReleaseCount: Long = 0,
    var followUser: Boolean = false,
    var loveQuantity: Long = 0,
    var likeIt: Boolean = false,
    val disLoveQuantity: Long = 0,
    val disLikeIt: Boolean = false,
    val pageView: Long = 0,
    val parentIcon: String? = null,
    val updateTime: Long = 0,
    val prireNixPostCount: Long = 0,
    val hasPrireNix: Boolean = false,
    val backdropImg: String? = null,
    val userBadge: UserBadge? = null,
    val portraits: List<String>? = null,
    var mwTip: String? = null,
    val ugcGameExtend: String? = null //UgcGameExtend 的 JSON
) : Serializable, MetaRecentUgcGameEntity.Convertor {
    /**
     * loveQuantity becomes likeCount and pageView becomes popularity; with banner null and
     * parentIcon set, gameIcon takes parentIcon.
     */
    override fun toMetaRecentUgcGameEntity(): MetaRecentUgcGameEntity {
        return MetaRecentUgcGameEntity(
            id = id,
            packageName = packageName,
            gameName = ugcGameName,
            gameIcon = banner ?: parentIcon,
            gameCode = gameCode,
            username = userName,
            userAvatar = userIcon,
            likeCount = loveQuantity,
            likeIt = likeIt,
            popularity = pageView,
            updateTime = updateTime
        )
    }

    /**
     * gameCode is passed as parentId.
     */
    fun toUgcGameBean(): UgcGameBean {
        return UgcGameBean(
            ugcId = id,
            parentId = gameCode,
            ugcIcon = banner ?: parentIcon,
            ugcGameName = ugcGameName,
            authorName = userName,
            packageName = packageName,
            popularity = pageView
        )
    }

    /**
     * Parses the string again on every call without caching, so keep the result if it is needed
     * repeatedly.
     */
    fun getUgcExtend(): UgcGameExtend? {
        return GsonUtil.gsonSafeParse<UgcGameExtend>(ugcGameExtend)
    }

    /**
     * Implements Serializable so that a UgcDetailInfo holding a badge can still be serialized.
     */
    data class UserBadge(
        val name: String? = null,
        val icon: String? = null
    ) : Serializable
}
