/*
 * One page of game search results.
 */
package com.meta.box.data.model.community

import com.meta.box.data.model.search.SearchGameInfo
import java.util.ArrayList

/**
 * end marks the last page; games may be null.
 */
data class SearchGameResult(
    var end: Boolean,
    var games: ArrayList<SearchGameInfo>?
)
