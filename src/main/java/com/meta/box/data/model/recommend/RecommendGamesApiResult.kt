/*
 * Wraps one page of a recommendation response, with its items, paging offset, request id and an
 * adult flag that getAdultStr turns into a label.
 */
package com.meta.box.data.model.recommend

import com.google.gson.annotations.SerializedName

data class RecommendGamesApiResult(
    @SerializedName("contexts")
    var contexts: List<String>?,
    @SerializedName("hasRec")
    var hasRec: Int?,
    @SerializedName("isEnd")
    var isEnd: Boolean?,
    @SerializedName(value = "items", alternate = ["data"])
    var items: MutableList<RecommendGameInfo>?,
    @SerializedName("nextOffset")
    var nextIndex: Int?,
    @SerializedName("reqId")
    var reqId: String?,
    @SerializedName("edge_rec_info")
    var edge_rec_info: String? = null,
    @SerializedName("adult")
    var adult: Int? = 0,
) {
    fun getAdultStr(): String {
        // Codes 2, 1 and 3 map to labels; null or any other code gives an empty string.
        return when (adult) {
            2 -> "child"
            1 -> "unknown"
            3 -> "adult"
            else -> ""
        }
    }
}
