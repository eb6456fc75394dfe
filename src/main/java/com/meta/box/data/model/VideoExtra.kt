/*
 * Holds a video's size and URL and classifies its orientation.
 */
package com.meta.box.data.model

data class VideoExtra(
    val width: Int = -1,
    val height: Int = -1,
    val videoUrl: String? = null // 播放的 url
) {
    /**
     * -1 marks an unknown side, so both checks are false then; a square video, such as 720x720,
     * counts as portrait.
     */
    fun isLandscapeVideo() = width != -1 && height != -1 && width > height

    fun isPortraitVideo() = width != -1 && height != -1 && width <= height
}
