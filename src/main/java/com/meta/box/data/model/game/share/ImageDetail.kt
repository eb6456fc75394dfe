/*
 * Serializable image reference pairing a URL with its pixel width and height.
 */
package com.meta.box.data.model.game.share

import java.io.Serializable

data class ImageDetail(
    val url: String,
    val width: Int,
    val height: Int
) : Serializable
