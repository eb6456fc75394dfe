/*
 * One page of a list response that Gson also reads from the keys items and isEnd. It carries a
 * reqId string.
 */
package com.meta.box.data.base

import com.google.gson.annotations.SerializedName

data class PagingApiResult<T>(
    @SerializedName("dataList", alternate = ["items"])
    val dataList: List<T>?,
    val first: Boolean,
    @SerializedName("end", alternate = ["isEnd"])
    val end: Boolean,
    var pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val reqId: String
)
