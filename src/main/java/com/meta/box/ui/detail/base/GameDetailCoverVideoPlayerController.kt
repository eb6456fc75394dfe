/*
 * Binds one shared video player to a game-detail fragment's view lifecycle so that a cover video
 * plays inside a list item's container. The init block registers a single lifecycle observer on
 * every new view lifecycle. ON_CREATE inflates a player view and asks for the wrapper, ON_RESUME
 * attaches the view and plays or pauses depending on Wi-Fi, and ON_PAUSE pauses. ON_DESTROY saves
 * the URL and position, then unlinks the view, controls and wrapper. A later playIfWifiConnected
 * resumes from the saved position when the same media is targeted.
 */
package com.meta.box.ui.detail.base

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.gamedetail.FullScreenGameDetailVideoPlayFragmentArgs
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.meta.box.R
import com.meta.box.data.model.video.PlayableVideoState
import com.meta.box.data.model.video.PlayableWrapper
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import kotlinx.coroutines.launch
import logging.Logger2
import com.google.android.exoplayer2.MediaItem
import app.util6.AppContext
import org.koin.core.context.GlobalContext
import app.gamedetail.SharedVideoPlayerController

/**
 * playableProvider may be called both on view creation and on a resume that finds no wrapper.
 * onPlayerReady receives each newly inflated player view.
 */
open class GameDetailCoverVideoPlayerController(
    owner: Fragment,
    private val playableProvider: (() -> PlayableWrapper?)?,
    private val onPlayerReady: ((StyledPlayerView) -> Unit)?
) {
    val fragment: Fragment = owner

    /**
     * Assigned on ON_CREATE and read on ON_RESUME and ON_DESTROY, so reading it before the first
     * view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var playerView: StyledPlayerView

    var playableWrapper: PlayableWrapper? = null

    /**
     * Lives on the controller rather than the view, so it carries the URL and position across a
     * destroyed and recreated view; it is cleared once restored.
     */
    private var savedPlayerState: PlayableVideoState? = null

    /**
     * Resolved from the global Koin container when the controller is built, so Koin must already
     * be started by then.
     */
    val playerViewModel: SharedVideoPlayerController = GlobalContext.get().get()

    val mainHandler = Handler(Looper.getMainLooper())

    val viewLifecycleObserver = object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    Logger2.d("GameCoverVideoPlayerController ON_CREATE@$this")
                    playerView =
                        fragment.layoutInflater.inflate(R.layout.view_styled_player, null, false) as StyledPlayerView

                    // The provider may still return null at this point; playIfWifiConnected then
                    // fetches the wrapper again and adds the player view to its container.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        playableWrapper = playableProvider?.invoke()
                    }

                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        // Only true emissions act, hiding the cover once playback starts; false
                        // leaves the cover as it is.
                        playerViewModel.playing.collect { isPlaying ->
                            if (isPlaying) {
                                playableWrapper?.playerContainer?.ivCover?.setVisibilityAnimatedPartial(false)
                            }
                        }
                    }

                    onPlayerReady?.invoke(playerView)
                }
                Lifecycle.Event.ON_RESUME -> {
                    playerViewModel.attachPlayerView(playerView)
                    // WIFI 直接播
                    playIfWifiConnected()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    Logger2.i("GameCoverVideoPlayerController pauseIfNeeded：%s", playerViewModel.playing.value)
                    if (playerViewModel.playing.value) {
                        playerViewModel.pause()
                    }
                }
                Lifecycle.Event.ON_DESTROY -> {
                    Logger2.d("GameCoverVideoPlayerController ON_DESTROY@$this")
                    // Leaves the dying lifecycle; the next view lifecycle gets the same observer
                    // again through the LiveData observer in init.
                    source.lifecycle.removeObserver(this)
                    playableWrapper?.playerContainer?.let { container ->
                        container.playableSource.videoUrl?.takeIf { it.isNotEmpty() }?.let {
                            // A missing position is saved as 0. A null or empty URL saves nothing,
                            // so any earlier saved state stays.
                            savedPlayerState = PlayableVideoState(it, getCurrentPosition() ?: 0L)
                            Logger2.i("jdoe GameCoverVideoPlayerController#savePlayerStates videoUrl:%s position:%s",  it, getCurrentPosition())
                        }
                    }
                    playableWrapper?.playerContainer?.let { container ->
                        container.ivCover.setVisibilityAnimatedPartial(true)
                        container.controllerView.detachController()
                    }
                    // Unbinds the shared player from a view that is being discarded.
                    playerView.player = null
                    mainHandler.removeCallbacksAndMessages(null)
                    playableWrapper = null
                }
                else -> {}
            }
        }
    }

    init {
        owner.viewLifecycleOwnerLiveData.observe(owner) { viewLifecycleOwner ->
            viewLifecycleOwner?.lifecycle?.addObserver(viewLifecycleObserver)
        }
    }

    fun playIfWifiConnected() {
        Logger2.i("GameCoverVideoPlayerController playIfWifiConnected：%s", playerViewModel.playing.value)
        // The list lays its video item out after ON_CREATE, so the wrapper is asked for here too; the item then
        // shows the player view and its controls drive this controller.
        if (playableWrapper == null) playableWrapper = playableProvider?.invoke()?.also {
            // Runs only when this call fetched the wrapper itself, so the view and controls are
            // attached once per wrapper.
            it.playerContainer.vContainer.addView(playerView)
            it.playerContainer.controllerView.attachController(this)
        }
        playableWrapper?.let { targetWrapper ->
            val videoUrl = targetWrapper.playerContainer.playableSource.videoUrl
            // A null URL becomes an empty-URI item; the checks below compare MediaItem values.
            val targetPlayableItem = MediaItem.fromUri(videoUrl ?: "")
            var restored = false
            savedPlayerState?.let {
                if (this@GameDetailCoverVideoPlayerController.playableWrapper != null) {
                    val savedPlayableItem = MediaItem.fromUri(it.videoUrl)
                    // If the saved URL equals the target, for example a saved position of 42000,
                    // the player gets that item, is prepared, seeks to 42000 and plays. The saved
                    // state is then dropped so a later resume does not seek again. A different URL
                    // keeps the saved state.
                    if (savedPlayableItem == targetPlayableItem) {
                        playerViewModel.player.setMediaItem(savedPlayableItem)
                        playerViewModel.player.prepare()
                        playerViewModel.player.seekTo(it.position)
                        playerViewModel.play()
                        restored = true
                        savedPlayerState = null
                        Logger2.i("jdoe GameCoverVideoPlayerController#restorePlayerStates videoUrl:%s position:%s",  it.videoUrl, it.position)
                    }
                }
            }
            if (!restored) {
                // Skips resetting when the shared player already holds this item, so its current
                // position is kept.
                if (playerViewModel.player.currentMediaItem != targetPlayableItem) {
                    playerViewModel.player.setMediaItem(targetPlayableItem)
                    playerViewModel.player.prepare()
                }
                // Playback starts only with an available network whose type is Wifi; on any other
                // connection the player is paused.
                val isWifiConnected = AppContext.isNetworkAvailable() &&
                    AppContext.netType == AppContext.AppNetType.Wifi
                if (isWifiConnected) {
                    playerViewModel.play()
                } else {
                    playerViewModel.pause()
                }
            }
        }
    }

    /**
     * Renamed on the JVM because the default getter would clash with the private
     * getCurrentPosition method.
     */
    @get:JvmName("currentPositionValue")
    val currentPosition: Long?
        get() = getCurrentPosition()

    fun toggleMute() {
        playerViewModel.toggleVolume()
    }

    fun togglePlay() {
        playerViewModel.togglePlaybackState()
    }

    fun toggleFullscreen() {
        val playable = playableWrapper ?: return
        // 6 = sensor landscape, 7 = sensor portrait
        val orientation = if (playable.playerContainer.playableSource.isHor()) 6 else 7
        // The args object only supplies values for a bundle built by hand under the keys
        // "orientation" and "analytic_from".
        val args = FullScreenGameDetailVideoPlayFragmentArgs(orientation, "\u6e38\u620f\u8be6\u60c5")
        val bundle = Bundle()
        bundle.putInt("orientation", args.orientation)
        bundle.putString("analytic_from", args.analyticFrom)
        fragment.findNavController().navigate(R.id.game_detail_full_screen_video_play_fragment, bundle)
    }

    private fun getCurrentPosition(): Long? {
        // Gives null when no wrapper is bound; otherwise reads the latest progress value of the
        // shared playback helper.
        return if (playableWrapper != null) {
            playerViewModel.playbackHelper.progressFlow.value.progress
        } else {
            null
        }
    }
}
