/*
 * Gson maps JSON tickerName and tickerUrl onto title and url.
 */
package com.meta.box.data.model.home

import com.google.gson.annotations.SerializedName

data class SurveyItem(
    @SerializedName("tickerName")
    val title: String,
    @SerializedName("tickerUrl")
    val url: String,
)
