/*
 * Game comment model whose like count, score, opinion, top flag and reply page are mutable after
 * creation.
 */
package com.meta.box.data.model.appraise

import com.meta.box.data.model.community.LabelInfo

data class GameAppraiseData(
    val commentId: String,
    val uid: String,
    val content: String?,
    val nickname: String?,
    val avatar: String?,
    var likeCount: Long,
    var score: Int,
    var opinion: Int,
    val commentTime: Long,
    var top: Boolean = false,
    val isQuality: Boolean,
    var replyCommonPage: AppraiseReplyExpend?,
    val userLabelInfo: LabelInfo?
) {

    /**
     * Declared in the body, so it is excluded from equals, hashCode, copy and toString.
     */
    var localIsExpand: Boolean? = false

    companion object {
        const val OPTION_NO_STATE = 0
        const val OPTION_LIKE = 1
    }

    /**
     * True only when opinion equals OPTION_LIKE; any other value counts as not liked.
     */
    fun isLike(): Boolean {
        return opinion == OPTION_LIKE
    }


}
