package com.meta.box.data.model.share

import json.JsonField

/**
 * Each field binds to the JSON key named in its JsonField annotation.
 */
data class WebShareParam(
    @JsonField("shareType") val shareType: Int,
    @JsonField("title") val title: String,
    @JsonField("desc") val desc: String,
    @JsonField("imgUrl") val imgUrl: String,
    @JsonField("targetUrl") val targetUrl: String)
