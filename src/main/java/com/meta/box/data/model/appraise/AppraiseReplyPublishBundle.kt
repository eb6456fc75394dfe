/*
 * Bundles the replier's identity, the target comment id and an optional, nullable reply target.
 */
package com.meta.box.data.model.appraise

data class AppraiseReplyPublishBundle(
    val uid: String,
    val nickName: String,
    val avatar: String,
    val commentId: String,
    val replyUid: String?,
    val replyId: String?,
    val replyNickname: String?
)
