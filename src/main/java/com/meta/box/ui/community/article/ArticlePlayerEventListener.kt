/*
 * Listens to ExoPlayer events and pauses the adapter's current video holder when playback goes
 * idle or fails, logging each event under the adapter's videoTag.
 */
package com.meta.box.ui.community.article

import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import timber.log.Timber

/**
 * Only state changes, errors and play-when-ready changes do any work here; the other callbacks of
 * Player.Listener keep their empty defaults.
 */
class ArticlePlayerEventListener(
    private val fragment: ArticleAdapter
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // State 1 is Player.STATE_IDLE; states 2 to 4 only log and leave playback untouched.
            1 -> {
                Timber.d("${fragment.videoTag} has no media to play")
                val holder = fragment.currentVideoHolder
                // When currentVideoHolder is null the pause is skipped, but the log line above
                // still runs.
                if (holder != null) {
                    fragment.pauseVideo(holder)
                }
            }
            2 -> {
                Timber.d("${fragment.videoTag} 缓冲中")
            }
            3 -> {
                Timber.d("${fragment.videoTag} 加载就绪，可以播放")
            }
            4 -> {
                Timber.d("${fragment.videoTag} 播放结束")
            }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        val holder = fragment.currentVideoHolder
        // The pause happens before the error is logged, and only when a holder is current.
        if (holder != null) {
            fragment.pauseVideo(holder)
        }
        Timber.d("${fragment.videoTag} onPlayerError=$error")
    }

    /**
     * This only logs, and a play-when-ready change never pauses or resumes a holder here.
     */
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        val tag = fragment.videoTag
        Timber.d("$tag onPlayWhenReadyChanged playWhenReady=$playWhenReady reason=$reason")
    }
}
