/*
 * Receives each playback progress value and fades out the wrapper's cover image only when every
 * check passes. A zero position, a missing wrapper or an unrendered first frame leaves the cover
 * as it is.
 */
package app.gamedetail

import android.view.View
import com.meta.box.data.model.game.VideoPlaybackProgress
import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController
import com.meta.box.util.extension.setVisibilityAnimated
import kotlinx.coroutines.flow.FlowCollector

// 播放进度大于 0 且首帧已渲染时隐藏封面
class ProgressCollector(
    private val controller: GameDetailCoverVideoPlayerController
) : FlowCollector<VideoPlaybackProgress> {
    override suspend fun emit(value: VideoPlaybackProgress) {
        val currentCover = value.progress
        // A position of 0 keeps the cover shown even if a frame has already rendered.
        if (currentCover > 0L) {
            val playableWrapper = controller.playableWrapper
            // The wrapper is read into a local once, so this null check covers both reads of its
            // cover below.
            if (playableWrapper != null) {
                val ivCover = playableWrapper.playerContainer.ivCover
                // The cover hides once, and never before the first frame is rendered.
                if (ivCover.visibility == View.VISIBLE && controller.playerViewModel.firstFrameRenderedFlow.value) {
                    val ivCover2 = playableWrapper.playerContainer.ivCover
                    // The first argument hides the cover and the second animates the change.
                    ivCover2.setVisibilityAnimated(false, true)
                }
            }
        }
    }
}
