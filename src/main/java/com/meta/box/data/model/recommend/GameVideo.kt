/*
 * Every field has a default (empty strings, zero sizes), so no-argument construction works.
 */
package com.meta.box.data.model.recommend

data class GameVideo(
    val id: String = "",
    val url: String = "",
    val cover: String = "",
    val height: Int = 0,
    val width: Int = 0
)
