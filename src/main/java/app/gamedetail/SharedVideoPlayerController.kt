/*
 * Owns one looping ExoPlayer whose volume and play/pause state live in StateFlows. Callers change
 * the flows, and main-thread coroutines push each value into the player. The player's listener
 * callbacks write its own changes back, so both sides stay in step, and StateFlow ignores equal
 * values, which stops that loop from repeating. Views borrow the player through attachPlayerView,
 * and firstFrameRenderedFlow reports when the attached view has drawn a frame.
 */
package app.gamedetail

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.meta.box.data.interactor.VideoCacheHelper
import com.meta.box.function.metaverse.KoinHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class SharedVideoPlayerController(val context: Context) :
    Player.Listener {

    /**
     * Looked up in Koin's root scope. Construction throws IllegalStateException if Koin has not
     * been started, because the player builder below reads the Lazy at once.
     */
    private val interactorLazy = run {
        val koinApp =
            KoinHolder.koinApplication ?: error("KoinApplication has not been started")
        val koinScope = koinApp.koin.scopeRegistry.rootScope
        koinScope.inject<VideoCacheHelper>()
    }

    val player = ExoPlayer.Builder(context)
        .setMediaSourceFactory(interactorLazy.value.proxyFactory)
        .build()

    /**
     * SupervisorJob keeps one failed collector from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    val playbackHelper = PlaybackSync(scope, player)

    // 声音 0-1
    val volume = MutableStateFlow(0f)
    val volumeFlow: StateFlow<Float> = volume

    // 播放控制
    val playing = MutableStateFlow(false)
    val playingFlow: StateFlow<Boolean> = playing

    // 首个画面是否加载完成
    private val firstFrameRendered = MutableStateFlow(false)
    val firstFrameRenderedFlow: StateFlow<Boolean> = firstFrameRendered

    init {
        player.repeatMode = Player.REPEAT_MODE_ONE
        // Starts muted, matching the volume flow's initial value of 0.
        player.volume = 0f
        player.addListener(this)
        scope.launch {
            volumeFlow.collect { volume ->
                player.volume = volume
            }
        }
        scope.launch {
            playingFlow.collect { play ->
                player.playWhenReady = play
            }
        }
    }

    override fun onRenderedFirstFrame() {
        Timber.d("SharedVideoPlayerController onRenderedFirstFrame")
        firstFrameRendered.value = true
    }

    /**
     * 播放器音量变化
     * @param [volume] 音量
     */
    override fun onVolumeChanged(volume: Float) {
        this.volume.value = volume
    }

    /**
     * 切换音量,在0和1之间
     */
    fun toggleVolume() {
        // Any nonzero volume counts as on, so 0.4 becomes 0 and 0 becomes 1.
        if (volume.value == 0f) {
            volume.value = 1f
        } else {
            volume.value = 0f
        }
    }

    /**
     * 关联视频渲染画布
     * @param [view] 视频渲染画布
     */
    fun attachPlayerView(view: StyledPlayerView) {
        // The first-frame flag is reset so observers wait for the new view. Clearing the view's
        // player before setting it makes the view rebind even if it already held this player.
        firstFrameRendered.value = false
        view.player = null
        view.player = player
        Timber.d("SharedVideoPlayerController attachPlayerRenderView %s", view)
    }

    /**
     * 开始播放
     */
    fun play() {
        Timber.d("SharedVideoPlayerController play")
        playing.value = true
    }

    /**
     * 暂停播放
     */
    fun pause() {
        Timber.d("SharedVideoPlayerController pause")
        playing.value = false
    }

    /**
     * 切换播放停止状态
     */
    fun togglePlaybackState() {
        playing.value = !playing.value
        Timber.d("SharedVideoPlayerController togglePlaybackState %s", playing.value)
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Timber.d("SharedVideoPlayerController playbackState $playbackState")
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        // Mirrors play/pause changes made by the player itself. Progress polling in PlaybackSync
        // runs only while playWhenReady is true.
        playing.value = playWhenReady
        if (playWhenReady) {
            playbackHelper.triggerPollingProgress()
        } else {
            playbackHelper.stopPollingProgress()
        }
    }

}
