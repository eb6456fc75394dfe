package com.meta.box.data.model.game

import kotlinx.parcelize.Parcelize

/**
 * Fields are private, so callers read them only through the overridden getters below.
 */
@Parcelize
data class GameImageInfo(
    private val url: String? = null,
    private val width: Int = 0,
    private val height: Int = 0
) : GameCoverInfo {

    override fun getUrl(): String? {
        return url
    }

    override fun getWidth(): Int {
        return width
    }

    override fun getHeight(): Int {
        return height
    }
}
