/*
 * Syncs the full-screen play icon and large paused button with the player's playing flow.
 */
package app.gamedetail

import com.meta.box.R
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import com.meta.box.util.extension.setVisibilityAnimated
import kotlinx.coroutines.flow.FlowCollector

internal class VideoPlayingCollector(private val fragment: FullScreenGameDetailVideoPlayFragment) {
    suspend fun collectPlaying() {
        // Suspends until the flow ends or the coroutine is cancelled.
        fragment.playerManager.playingFlow.collect(VideoPlayingSink(fragment))
    }

    private class VideoPlayingSink(private val fragment: FullScreenGameDetailVideoPlayFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            // Playing shows the pause icon and hides the large paused button; paused shows the
            // play icon and the large button.
            fragment.binding.ivPlay.setImageResource(
                if (value) {
                    R.drawable.icon_full_screen_play_pause
                } else {
                    R.drawable.icon_full_screen_play_play
                },
            )
            fragment.binding.ivBigPausedButton.setVisibilityAnimated(!value, true)
        }
    }
}
