/*
 * Collects the controller's playing flag and keeps the host activity's screen on while the flag is
 * true, releasing it when it is false.
 */
package app.gamedetail

import com.meta.box.util.extension.setKeepScreenOn

import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import kotlinx.coroutines.flow.FlowCollector

class FullscreenStateEmitter(
    private val controller: GameDetailCoverVideoPlayerController
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val shouldKeepScreenOn = value

        // requireActivity throws if the controller's fragment is not attached when a value
        // arrives.
        val activity = controller.fragment.requireActivity()
        activity.setKeepScreenOn(shouldKeepScreenOn)
    }
}
