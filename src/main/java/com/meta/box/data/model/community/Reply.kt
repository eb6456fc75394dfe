/*
 * Holds one reply under a community comment: author, text and time, plus optional details of the
 * user it answers.
 */
package com.meta.box.data.model.community

/**
 * labelInfo has no default, so callers must pass it, even as null; userInfo, commentId and isFold
 * are var and can be set later.
 */
data class Reply(
    val replyId: String, // 回复的id
    val uuid: String,
    val username: String?,
    val avatar: String?,
    val content: String,
    val replyTime: Long,
    val official: Boolean = false, // 是否是官方用户
    val repliedId: String? = null, // 评论所属用户id
    val repliedName: String? = null, // 评论所属用户名
    val repliedUuid: String? = null, // 评论所属用户uuid
    var userInfo: CommunityUserInfo? = null,
    val labelInfo: LabelInfo?,
    var commentId: String? = null, // 评论id
    var isFold: Boolean = false // 是否折叠，用于判断是否是折叠状态
)
