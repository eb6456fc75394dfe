/*
 * Holds one page of UGC game entries with an end flag, request id and release count; each entry
 * can turn itself into a MetaRecentUgcGameEntity.
 */
package com.meta.box.data.model.editor

import com.meta.box.data.model.MetaRecentUgcGameEntity

data class UgcGameInfo2(
    val games: List<Games2>?,
    val end: Boolean,
    val reqId: String?,
    val releaseCount: Int
) {
    data class Games2(
        val id: String,
        val packageName: String?,
        val ugcGameName: String?,
        val banner: String?,
        val userName: String?,
        val gameCode: String?,
        val userIcon: String?,
        val loveQuantity: Long = 0L,
        var likeIt: Boolean = false,
        val orderId: String?,
        var reqId: String?,
        val gameIcon: String? = null,
        val releaseTime: Long? = null
    ) : MetaRecentUgcGameEntity.Convertor {
        override fun toMetaRecentUgcGameEntity(): MetaRecentUgcGameEntity {
            // A non-numeric id such as "abc" becomes 0L, and a null banner falls back to gameIcon;
            // orderId, reqId and releaseTime are not carried over.
            return MetaRecentUgcGameEntity(
                id.toLongOrNull() ?: 0L,
                packageName, ugcGameName,
                banner ?: gameIcon,
                gameCode, userName,
                userIcon, loveQuantity, likeIt
            )
        }
    }
}
