/*
 * Gson-mapped page of game results: items plus paging state, where isEnd and the JSON key
 * nextOffset bind to nextIndex, and request metadata. @Keep keeps the fields from being renamed,
 * so the JSON names still bind.
 */
package com.meta.box.data.model.game

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GameInOutResult(
    @SerializedName("contexts")
    var contexts: List<String>?,

    @SerializedName("hasRec")
    var hasRec: Int?,

    @SerializedName("isEnd")
    var isEnd: Boolean?,

    @SerializedName("items")
    var items: MutableList<MetaAppInfoEntity>?,

    @SerializedName("nextOffset")
    var nextIndex: Int?,

    @SerializedName("reqId")
    var reqId: String?,

    @SerializedName("edge_rec_info")
    var edge_rec_info: String? = null
)
