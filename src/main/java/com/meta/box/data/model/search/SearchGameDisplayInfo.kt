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
        var result = gameInfo.hashCode()
        result = 31 * result + (displayName?.hashCode() ?: 0)
        result = 31 * result + (displayTag?.hashCode() ?: 0)
        return result
    }
}
