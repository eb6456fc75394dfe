package app.gamedetail

import com.google.android.exoplayer2.ExoPlayer
import com.meta.box.data.model.game.VideoPlaybackProgress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Publishes the player's position while it plays: polling starts with playback and stops with it.
 */
class PlaybackSync(private val scope: CoroutineScope, private val player: ExoPlayer) {

    private val progress = MutableStateFlow(VideoPlaybackProgress.INVALID)
    val progressFlow: StateFlow<VideoPlaybackProgress> = progress

    private var pollingJob: Job? = null

    fun triggerPollingProgress() {
        if (pollingJob?.isActive == true) return
        pollingJob = scope.launch {
            while (isActive) {
                progress.value = VideoPlaybackProgress(
                    player.currentPosition,
                    player.duration,
                    player.bufferedPosition
                )
                delay(500)
            }
        }
    }

    fun stopPollingProgress() {
        pollingJob?.cancel()
        pollingJob = null
    }
}
