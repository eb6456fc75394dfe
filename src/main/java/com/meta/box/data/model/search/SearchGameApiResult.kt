package com.meta.box.data.model.search

import f8.c_2

/**
 * The item list is nullable, so it may be absent as well as empty.
 */
data class SearchGameApiResult(
    @c_2("searchReqId")
    val reqId: String,
    @c_2("items")
    val data: List<SearchGameInfo>?,
)
