/*
 * Gson fills reqId from searchReqId and data from items, which may be null.
 */
package com.meta.box.data.model.search

import com.google.gson.annotations.SerializedName

data class SearchGameApiResult(
    @SerializedName("searchReqId")
    val reqId: String,
    @SerializedName("items")
    val data: List<SearchGameInfo>?,
)
