package com.meta.box.data.model.editor

/**
 * Every total defaults to zero, so an unset count looks the same as a real zero.
 */
data class UgcCreatorStatistics(
    val pvCount: Long = 0L, //访问量
    val likeCount: Long = 0L, //点赞数
    val commentCount: Long = 0L, //评论量
    val shareCount: Long = 0L, //分享量
    val gameDuration: Long = 0L, //游玩时长
)
