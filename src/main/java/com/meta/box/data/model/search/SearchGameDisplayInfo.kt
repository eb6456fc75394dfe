package com.meta.box.data.model.search

/**
 * The name and tag are CharSequence, so they can carry styled text; either may be null.
 */
data class SearchGameDisplayInfo(
    val gameInfo: SearchGameInfo,
    val displayName: CharSequence?,
    val displayTag: CharSequence?,
) {
    // Two entries are the same when they refer to the same game id
    override fun equals(other: Any?): Boolean {
        return other is SearchGameDisplayInfo && gameInfo.id == other.gameInfo.id
    }

    override fun hashCode(): Int {
        return gameInfo.id.hashCode()
    }
}
