/*
 * A serializable game record holding the fields a game card shows, and it reports type "game" as
 * an IBlockImageSpanObtainObject.
 */
package com.meta.box.ui.view.richeditor.model

import java.io.Serializable

data class GameBean(
    val gameId: String,

    val packageName: String?,

    val appName: String?,

    val size: Long,

    val popularity: String?,

    val iconUrl: String?,

    val desc: String?,

    var gameTags: List<String>?,

    var score: Float?,

    ): Serializable, IBlockImageSpanObtainObject {
    override fun getType() = "game"
}
