/*
 * Mirrors playback progress into the full-screen player: elapsed and total time labels plus the
 * seek bar's range and position.
 */
package app.gamedetail

import com.meta.box.data.model.game.VideoPlaybackProgress
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import kotlinx.coroutines.flow.FlowCollector
import app.util6.TimeFormatter

internal class VideoProgressCollector(private val fragment: FullScreenGameDetailVideoPlayFragment) {
    suspend fun collectProgress() {
        fragment.playerManager.playbackHelper.progressFlow.collect(VideoProgressSink(fragment))
    }

    private class VideoProgressSink(private val fragment: FullScreenGameDetailVideoPlayFragment) : FlowCollector<VideoPlaybackProgress> {
        override suspend fun emit(value: VideoPlaybackProgress) {
            // Negative values are clamped to 0, so -5 shows as 0.
            fragment.binding.tvProgress.text = TimeFormatter.formatMinutesSeconds((value.progress).coerceAtLeast(0L))

            fragment.binding.tvDuration.text = TimeFormatter.formatMinutesSeconds((value.duration).coerceAtLeast(0L))
            // The range is reset from the duration on every emission.
            fragment.binding.sbProgressBar.max = value.duration.toInt()

            // Skipped while pressed so a drag is not snapped back to the playback position.
            if (!fragment.binding.sbProgressBar.isPressed) {
                fragment.binding.sbProgressBar.setSeekProgress(value.progress.toInt())
            }
        }
    }
}
