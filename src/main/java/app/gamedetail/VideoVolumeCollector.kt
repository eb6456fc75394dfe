/*
 * Switches the full-screen mute icon as the player's volume flow changes.
 */
package app.gamedetail

import com.meta.box.R
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import kotlinx.coroutines.flow.FlowCollector

internal class VideoVolumeCollector(private val fragment: FullScreenGameDetailVideoPlayFragment) {
    suspend fun collectVolume() {
        // Suspends until the volume flow ends or the coroutine is cancelled, updating the icon on
        // each value.
        fragment.playerManager.volume.collect(VideoVolumeSink(fragment))
    }

    private class VideoVolumeSink(private val fragment: FullScreenGameDetailVideoPlayFragment) : FlowCollector<Float> {
        override suspend fun emit(value: Float) {
            // Only exactly 0f counts as muted; 0.01 or any other value shows the unmute icon.
            val isMute = value == 0f
            fragment.binding.ivMute.setImageResource(
                if (isMute) {
                    R.drawable.icon_full_screen_play_mute
                } else {
                    R.drawable.icon_full_screen_play_unmute
                },
            )
        }
    }
}
