/*
 * Samples the player state every 150 ms into the collector's progress flow for as long as its
 * running flag stays true.
 */
package app.gamedetail

import com.meta.box.data.model.game.VideoPlaybackProgress
import kotlinx.coroutines.delay

suspend fun pollPlaybackProgress(collector: PlayerPlaybackProgressCollector) {
    // The flag is set before the loop, so clearing it elsewhere ends polling after the current
    // delay.
    collector.running.set(true)
    while (collector.running.get()) {
        val playerState = collector.playerState
        val progress = VideoPlaybackProgress(
            playerState.currentPosition,
            playerState.duration,
            playerState.Q()
        )
        collector.progressFlow.value = progress
        delay(150L)
    }
}
