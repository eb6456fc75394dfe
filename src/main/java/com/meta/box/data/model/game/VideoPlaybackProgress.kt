/*
 * Snapshot of playback position, total duration and buffered position; INVALID has all three set
 * to zero.
 */
package com.meta.box.data.model.game

data class VideoPlaybackProgress(
    val progress: Long,
    val duration: Long,
    val bufferedPosition: Long
) {
    companion object {
        val INVALID = VideoPlaybackProgress(0, 0, 0)
    }
}
