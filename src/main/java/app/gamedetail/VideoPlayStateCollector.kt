/*
 * Collects the fragment's isPlayingState flow, and each time it emits false, re-arms a 3000 ms
 * delayed post of backClickListener on mainHandler.
 */
package app.gamedetail

import com.meta.box.ui.detail.base.FullScreenGameDetailVideoPlayFragment
import kotlinx.coroutines.flow.FlowCollector

class VideoPlayStateCollector(private val fragment: FullScreenGameDetailVideoPlayFragment) {

    suspend fun collect() {
        fragment.isPlayingState.collect(VideoPlayStateEmitter(fragment))
    }

    class VideoPlayStateEmitter(private val fragment: FullScreenGameDetailVideoPlayFragment) : FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
            if (!value) {
                // Removing first leaves one pending post, so repeated false values move the
                // deadline back rather than stacking.
                fragment.mainHandler.removeCallbacks(fragment.backClickListener)
                fragment.mainHandler.postDelayed(fragment.backClickListener, 3000L)
            }
        }
    }
}
