package com.meta.box.data.model.search

import f8.c_2

/**
 * Both lists are nullable, so either may be absent independently of the other.
 */
data class SearchTagData(
    @c_2("popularSearch")
    val hotSearch: List<SearchTag>?,
    @c_2("popularTags")
    val hotTags: List<SearchTag>?,
)
