package com.meta.box.data.model.home

import f8.JsonField

data class SurveyItem(
    @JsonField("tickerName")
    val title: String,
    @JsonField("tickerUrl")
    val url: String,
)
