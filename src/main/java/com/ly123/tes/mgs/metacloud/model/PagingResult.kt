package com.ly123.tes.mgs.metacloud.model

/**
 * One page of a paged query: the page's data, the cursor to pass for the next page, and whether
 * this is the last page.
 */
data class PagingResult<T>(
    val data: T,
    val nextSeq: String?,
    val isFinished: Boolean
)
