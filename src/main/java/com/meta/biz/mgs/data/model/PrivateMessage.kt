package com.meta.biz.mgs.data.model

/**
 * 私信
 *
 */
data class PrivateMessage(
    val gameId: String,
    val fromUuid: String,
    val content: String,
    val extra: String
)
