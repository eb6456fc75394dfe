/*
 * Request whose defaults fetch a single item (page 1, size 1) with score included.
 */
package com.meta.box.data.model.appraise

data class FindAppraiseRequest(
    val otherUid: String,
    val moduleContentId: String,
    val withScore: Boolean = true,
    val moduleTypeCode: Int = 2,
    val pageSize: Int = 1,
    val pageNum: Int = 1
)
