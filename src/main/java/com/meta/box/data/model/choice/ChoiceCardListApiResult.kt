package com.meta.box.data.model.choice

import com.google.gson.annotations.SerializedName

/**
 * One page of the choice (精选) cards, with the label and collection links shown above them.
 */
data class ChoiceCardListApiResult(
    @SerializedName("dataList", alternate = ["items"])
    val dataList: List<ChoiceCardInfo>?,
    @SerializedName("end", alternate = ["isEnd"])
    val end: Boolean,
    val tagLinks: List<ChoiceLinkInfo>?,
    val collectionLinks: List<ChoiceLinkInfo>?,
)
