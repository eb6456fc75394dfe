/*
 * Collects the player's playing flow into a FullscreenStateEmitter, so screen-on follows playback
 * while collection runs.
 */
package app.gamedetail

import com.meta.box.ui.detail.base.GameDetailCoverVideoPlayerController

suspend fun collectPlayingState(controller: GameDetailCoverVideoPlayerController) {
    val collector = FullscreenStateEmitter(controller)
    controller.playerViewModel.playingFlow.collect(collector)
}
