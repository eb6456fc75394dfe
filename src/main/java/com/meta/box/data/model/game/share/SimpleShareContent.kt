package com.meta.box.data.model.game.share

/**
 * 简单分享内容
 */
data class SimpleShareContent(
    val title: String,
    val desc: String,
    val jumpUrl: String,
    val iconUrl: String
)
