/*
 * Shows or hides the full-screen player's controls by moving the root view to one of two states as
 * the playing state changes.
 */
package app.gamedetail

import com.meta.box.R
import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import kotlinx.coroutines.flow.FlowCollector

internal class VideoControlsCollector(private val fragment: FullScreenGameDetailVideoPlayFragment) {
    /**
     * Suspends until the flow completes or the coroutine is cancelled, applying every value it
     * emits.
     */
    suspend fun collectControls() {
        fragment.isPlayingState.collect(VideoControlsSink(fragment))
    }

    private class VideoControlsSink(private val fragment: FullScreenGameDetailVideoPlayFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (value) {
                fragment.binding.rootView.transitionToState(R.id.hidden)
            } else {
                fragment.binding.rootView.transitionToState(R.id.show)
            }
        }
    }
}
