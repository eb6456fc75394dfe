/*
 * Collects the player's playback progress into a ProgressCollector, suspending for as long as
 * collection runs.
 */
package app.gamedetail

import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController

suspend fun collectPlaybackProgress(controller: GameDetailCoverVideoPlayerController) {
    val collector = ProgressCollector(controller)
    controller.playerViewModel.playbackHelper.progressFlow.collect(collector)
}
