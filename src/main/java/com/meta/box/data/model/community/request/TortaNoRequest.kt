package com.meta.box.data.model.community.request

/**
 * All fields are read-only; gameId, prireNixId and blockId are nullable, so they may be left
 * unset.
 */
data class TortaNoRequest(
    val gameId: Long?,
    val prireNixId: String?,
    val searchType: Int,
    val newestType: Int,
    val blockId: String?,
    val pageNum: Int,
    val pageSize: Int,
)
