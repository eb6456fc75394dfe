/*
 * Paging parameters for loading replies of one commentId; withOpinion defaults to true.
 */
package com.meta.box.data.model.appraise

data class AppraiseReplyListRequest(
    val pageSize: Int,
    val pageNum: Int,
    val commentId: String,
    val targetReplyId: String?,
    val withOpinion: Boolean = true
)
