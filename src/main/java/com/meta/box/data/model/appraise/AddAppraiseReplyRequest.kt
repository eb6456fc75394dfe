/*
 * Holds reply content for a comment, with nullable fields naming any reply target.
 */
package com.meta.box.data.model.appraise

data class AddAppraiseReplyRequest(
    val content: String,
    val uid: String,
    val commentId: String,
    val replyUid: String?,
    val replyNickname: String?,
    val replyContentId: String?,
)
