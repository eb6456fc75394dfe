/*
 * A serializable snapshot of a game or creation to share, with store figures such as size,
 * downloads and rating beside author details and badge; most text and list fields are nullable and
 * default to empty or null.
 */
package com.meta.box.data.model.game.share

import com.meta.box.data.model.game.ugc.UgcDetailInfo
import java.io.Serializable

data class ShareGameInfo(
    val id: Long,
    val packageName: String,
    val displayName: String? = "",
    val description: String? = "",
    val iconUrl: String? = null,
    val rating: Float = 0f,
    val images: List<String>? = null,
    val imagesDetails: List<ImageDetail>? = null,
    val fileSize: Long = 0,
    val appDownCount: Long = 0,
    val gameCode: String? = null,
    val popularity: Long = 0,
    val authorName: String? = null,
    val authorAvatar: String? = null,
    val authorCraftCount: Long = 0,
    val likeCount: Long = 0,
    val authorBadge: UgcDetailInfo.UserBadge? = null,
    val screenshot: String? = null,
    val updateTime: Long = 0,
) : Serializable {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString and must be
     * set after construction.
     */
    var gameTags: List<String>? = null
}
