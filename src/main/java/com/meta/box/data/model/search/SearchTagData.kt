/*
 * Gson reads popularSearch into hotSearch and popularTags into hotTags, and either list may be
 * null.
 */
package com.meta.box.data.model.search

import com.google.gson.annotations.SerializedName

data class SearchTagData(
    @SerializedName("popularSearch")
    val hotSearch: List<SearchTag>?,
    @SerializedName("popularTags")
    val hotTags: List<SearchTag>?,
)
