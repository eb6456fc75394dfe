/*
 * One page of circle search results plus an optional total.
 */
package com.meta.box.data.model.game.share

data class ShareCircleSearchList(
    val total: Int? = 0,
    val dataList: List<ShareCircleInfo>
)
