package com.meta.box.data.base

import json.JsonField

/**
 * Also reads items and isEnd keys; reqId must be present and non-null.
 */
data class PagingApiResult<T>(
    @JsonField("dataList", alternate = ["items"])
    val dataList: List<T>?,
    val first: Boolean,
    @JsonField("end", alternate = ["isEnd"])
    val end: Boolean,
    var pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val reqId: String
)
