/*
 * Serializable share payload whose shareSource tells which detail page it came from; a null source
 * counts as the game detail page.
 */
package com.meta.box.data.model.game.share

import java.io.Serializable

data class GameDetailShareInfo(
    val jumpUrl: String,
    val logoUrl: String,
    val shareId: String,
    val gameInfo: ShareGameInfo,
    var shareSource: String? = "gameDetail"
) : Serializable {

    fun fromGameDetail() = shareSource == null || shareSource == "gameDetail"

    fun fromUgcDetail() = shareSource == "ugcDetail"
}
