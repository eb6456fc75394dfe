/*
 * Drives the overlay controls for a game detail cover video. The constructor inflates the layout
 * and wires clicks, each of which logs an analytics event where one applies and then forwards to
 * the attached controller. attachController stores the controller and starts three collectors, for
 * progress, volume and playing state, that keep the bars, icons and motion states in sync.
 * Auto-hide works by posting hideRunnable after 3000 ms, and every path clears any pending post
 * first so at most one hide is queued. detachController logs a stay event, resets the bars, clears
 * the hide timer and cancels the collectors.
 */
package com.meta.box.ui.detail.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import gamedetail.GameDetailControllerView
import app.gamedetail.GameDetailSeekBarListener
import app.util6.TimeFormatter
import app.viewbinding.FullControllerBinding
import com.meta.box.R
import com.meta.box.util.extension.setProgressValue
import com.meta.box.util.extension.setVisibilityAnimated
import com.meta.box.util.extension.setVisibleOrInvisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import logging.Logger2

open class GameDetailCoverVideoPlayerControllerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0, 0), GameDetailControllerView {

    val binding: FullControllerBinding
    /**
     * Shared by scheduleHideController, the volume collector and refreshControllerState; each of
     * them removes it before posting again, so a new action restarts the 3000 ms countdown instead
     * of stacking hides.
     */
    val hideRunnable = Runnable {
        binding.rootView.transitionToState(R.id.hide_all)
    }
    /**
     * Assigned only when attachController finds a view tree lifecycle owner, so detachController
     * checks isInitialized before cancelling it.
     */
    private lateinit var controllerLifecycleScope: CoroutineScope
    var controller: GameDetailCoverVideoPlayerController? = null

    init {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.view_game_detail_video_player_controller, this, false)
        addView(root)
        binding = FullControllerBinding.bind(root)

        // Tracking runs before toggleMute, so the logged switch value reflects the state at the
        // moment of the tap. Source 2 marks this icon and source 1 marks the full mute button.
        binding.muteIcon.setOnClickListener {
            trackMuteToggle(2)
            controller?.toggleMute()
            refreshControllerState()
        }

        binding.fullMuteButton.setOnClickListener {
            trackMuteToggle(1)
            controller?.toggleMute()
            refreshControllerState()
        }

        binding.fullPlayButton.setOnClickListener {
            trackPlayToggle(1)
            controller?.togglePlay()
        }

        binding.root.setOnClickListener {
            toggleController()
        }

        binding.bigPausedButton.setOnClickListener {
            trackPlayToggle(2)
            controller?.togglePlay()
        }

        // The listener receives this view, so seek handling can reach the controller through it.
        binding.seekBar.setOnSeekBarChangeListener(GameDetailSeekBarListener(this))
        binding.fullScreenButton.setOnClickListener {
            controller?.toggleFullscreen()
        }
    }

    override fun attachController(controller: GameDetailCoverVideoPlayerController) {
        val gameId = controller.playableWrapper?.gameInfo?.displayName
        Logger2.d("ControllerView Attached to controller  game:$gameId position:${controller.currentPosition}")
        this.controller = controller
        // Without a lifecycle owner the controller is still stored, but no flows are collected and
        // the scope stays uninitialized.
        val owner = this.findViewTreeLifecycleOwner() ?: return
        // Child scope of the lifecycle scope, cancelled on its own when the controller detaches
        controllerLifecycleScope = CoroutineScope(
            SupervisorJob(owner.lifecycleScope.coroutineContext.job) + Dispatchers.Main.immediate
        )

        // jumpToState applies the bottom bar state at once, with no animation.
        binding.rootView.jumpToState(R.id.show_bottom_bar)

        controllerLifecycleScope.launch {
            controller.playerViewModel.playbackHelper.progressFlow.collect { progress ->
                //更新进度条
                binding.progressBar.setProgressValue(progress.progress.toInt())
                binding.progressBar.max = progress.duration.toInt()
                // The seek bar is left alone while the user is pressing it so updates don't pull
                // the thumb away, but the thin progress bar always updates.
                if (!binding.seekBar.isPressed) {
                    binding.seekBar.max = progress.duration.toInt()
                    binding.seekBar.setProgressValue(progress.progress.toInt())
                }
                // Negative positions or durations are clamped to 0 before formatting.
                binding.progressText.text = TimeFormatter.formatMinutesSeconds(progress.progress.coerceAtLeast(0))
                binding.durationText.text = TimeFormatter.formatMinutesSeconds(progress.duration.coerceAtLeast(0))
            }
        }

        controllerLifecycleScope.launch {
            controller.playerViewModel.volumeFlow.collect { volume ->
                val isMuted = volume == 0f
                binding.muteIcon.setImageResource(
                    if (isMuted) R.drawable.icon_game_detail_muted
                    else R.drawable.icon_game_detail_unmute
                )
                binding.fullMuteButton.setImageResource(
                    if (isMuted) R.drawable.icon_game_detail_muted
                    else R.drawable.icon_game_detail_unmute
                )
                // Cases: if unmuted, hide after 3 s. If muted while the full controller is
                // showing, hide after 3 s as well. If muted in any other state, switch to the
                // bottom bar right away with no hide pending.
                removeCallbacks(hideRunnable)
                when {
                    !isMuted -> scheduleHideController()
                    binding.rootView.currentState == R.id.show_full_controller ->
                        postDelayed(hideRunnable, 3000L)

                    else -> binding.rootView.transitionToState(R.id.show_bottom_bar)
                }
            }
        }

        controllerLifecycleScope.launch {
            controller.playerViewModel.playingFlow.collect { isPlaying ->
                binding.fullPlayButton.setImageResource(
                    if (isPlaying) R.drawable.icon_game_detail_playing
                    else R.drawable.icon_game_detail_paused
                )
                // The big paused button fades in whenever playback stops and fades out when it
                // resumes.
                binding.bigPausedButton.setVisibilityAnimated(!isPlaying, true)
            }
        }
    }

    final override fun detachController() {
        val gameId = this.controller?.playableWrapper?.gameInfo?.displayName
        Logger2.d("ControllerView Detach from controller game:$gameId position:${this.controller?.currentPosition}")

        // The stay event is sent only when both the controller and its playable exist. The time
        // falls back to 0 if there is no current position.
        this.controller?.playableWrapper?.let { playable ->
            this.controller?.let { controller ->
                EventTracker.trackEvent(
                    EventCatalog.GAME_DETAIL_VIDEO_STAY,
                    "gameid" to playable.gameInfo.id,
                    "gamename" to (playable.gameInfo.displayName ?: ""),
                    "time" to (controller.currentPosition ?: 0L)
                )
            }
        }

        // 重置 UI 状态
        binding.progressBar.progress = 0
        binding.progressBar.max = 0
        binding.seekBar.progress = 0
        binding.seekBar.max = 0
        // After the reset the big paused button stays visible, ready for the next attach.
        binding.bigPausedButton.setVisibleOrInvisible(true)
        this.removeCallbacks(hideRunnable)
        // The scope's SupervisorJob is a child of the lifecycle job, so cancelling it stops only
        // these collectors and leaves the lifecycle scope running.
        if (::controllerLifecycleScope.isInitialized) controllerLifecycleScope.cancel()
    }

    fun scheduleHideController() {
        this.removeCallbacks(hideRunnable)
        this.postDelayed(hideRunnable, 3000L)
    }

    /**
     * Tapping while the full controller is showing hides it at once. Tapping in any other state
     * shows it and starts the 3 s auto-hide.
     */
    open fun toggleController() {
        if (binding.rootView.currentState == R.id.show_full_controller) {
            refreshControllerState()
        } else {
            binding.rootView.transitionToState(R.id.show_full_controller)
            scheduleHideController()
        }
    }

    /**
     * With no controller, the null volume does not equal 0f, so this falls through to hide_all.
     */
    private fun refreshControllerState() {
        this.removeCallbacks(hideRunnable)
        val isMuted = controller?.playerViewModel?.volumeFlow?.value == 0f
        if (isMuted) {
            binding.rootView.transitionToState(R.id.hide_all_without_mute)
        } else {
            binding.rootView.transitionToState(R.id.hide_all)
        }
    }

    fun trackMuteToggle(source: Int) {
        val controller = this.controller ?: return
        val gameInfo = controller.playableWrapper ?: return
        val isMuted = controller.playerViewModel.volumeFlow.value == 0f
        // The value is read before toggleMute runs: 0 if the video was muted when tapped, 1
        // otherwise.
        val switchState = if (isMuted) 0 else 1
        EventTracker.trackEvent(
            EventCatalog.GAME_DETAIL_MUTE_TOGGLE,
            "switch" to switchState,
            "gameid" to gameInfo.gameInfo.id,
            "gamename" to (gameInfo.gameInfo.displayName ?: ""),
            "source" to source
        )
    }

    fun trackPlayToggle(source: Int) {
        val controller = this.controller ?: return
        val gameInfo = controller.playableWrapper ?: return
        val isPlaying = controller.playerViewModel.playingFlow.value
        // The value is read before togglePlay runs: 1 if the video was playing when tapped, 0
        // otherwise.
        val switchState = if (isPlaying) 1 else 0
        EventTracker.trackEvent(
            EventCatalog.GAME_DETAIL_PLAY_TOGGLE,
            "switch" to switchState,
            "gameid" to gameInfo.gameInfo.id,
            "gamename" to (gameInfo.gameInfo.displayName ?: ""),
            "source" to source
        )
    }
}
