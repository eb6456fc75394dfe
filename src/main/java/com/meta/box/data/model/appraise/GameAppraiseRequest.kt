/*
 * Paging, target module, query type and score filters for one appraisal list request; only
 * targetCommentId can be reassigned.
 */
package com.meta.box.data.model.appraise

data class GameAppraiseRequest(
    val pageNum: Int,
    val pageSize: Int,
    val moduleTypeCode: Int,
    val moduleContentId: String,
    val queryType: Int,
    val filterScore: List<Int>,
    val withScore: Boolean = true,
    var targetCommentId: String? = null
)
