/*
 * One page of related-game search results, where ugcGameList may be null rather than just empty.
 */
package com.meta.box.data.model.game.ugc

import java.util.ArrayList

data class SearchRelativeUgcGameResult(
    val end: Boolean,
    val total: Long,
    val ugcGameList: ArrayList<RelativeUgcGame>?
) {
    /**
     * Every field has a default, so an instance can be built with no arguments; localDisplayName
     * is the only mutable field.
     */
    data class RelativeUgcGame(
        val id: Long = 0,
        val ugcGameName: String? = null,
        val banner: String? = null,
        val pvCount: Long = 0,
        val uuid: String? = null,
        val nickname: String? = null,
        val avatar: String? = null,
        val packageName: String? = null,
        var localDisplayName: CharSequence? = null
    )
}
