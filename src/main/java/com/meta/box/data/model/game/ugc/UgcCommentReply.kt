/*
 * Wraps a comment and an optional reply so one row can show either: each display getter prefers
 * the reply's value and falls back to the comment's, and switchLikeStatus updates the like state
 * of whichever object the row stands for.
 */
package com.meta.box.data.model.game.ugc

import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData
import com.meta.box.data.model.community.LabelInfo

class UgcCommentReply(
    val comment: GameAppraiseData,
    val reply: AppraiseReply? = null,
    var isExpand: Boolean = false
) {
    val name: String get() = reply?.nickname ?: comment.nickname ?: ""
    val uid: String get() = reply?.uid ?: comment.uid
    val id: String get() = reply?.replyId ?: comment.commentId
    val replyUid: String get() = reply?.replyUid ?: comment.uid
    val labelInfo: LabelInfo? get() = reply?.userLabelInfo ?: comment.userLabelInfo
    val content: String get() = reply?.content ?: comment.content ?: ""
    val isComment: Boolean get() = reply == null
    /**
     * Counts the comment plus its loaded replies, e.g. three entries in replyCommonPage give 4; a
     * null page or list adds 0.
     */
    val displaySize get() = 1 + (comment.replyCommonPage?.dataList?.size ?: 0)

    val likeIt: Boolean get() = if (reply != null) reply.isLike() else comment.isLike()
    val likeCount: Long get() = if (reply != null) reply.likeCount else comment.likeCount

    /**
     * Unliking lowers the count but never below 0 and sets opinion to 0; liking adds 1 and sets
     * opinion to 1.
     */
    fun switchLikeStatus() {
        if (isComment) {
            if (comment.isLike()) {
                comment.likeCount = if (comment.likeCount - 1 < 0) 0 else comment.likeCount - 1
                comment.opinion = 0
            } else {
                comment.likeCount += 1
                comment.opinion = 1
            }
        } else {
            val reply = this.reply ?: return
            if (reply.isLike()) {
                reply.likeCount = if (reply.likeCount - 1 < 0) 0 else reply.likeCount - 1
                reply.opinion = 0
            } else {
                reply.likeCount += 1
                reply.opinion = 1
            }
        }
    }
}
