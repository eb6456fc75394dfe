/*
 * Plays the media URL from the fragment's "url" argument in a looping player view with no
 * controls, using an injected ExoPlayer. onCreate reads the URL and any saved play flag, window
 * and position. initView binds the player to the view, restores those values and starts playback.
 * onPause copies the player's current state into the same three fields, which onSaveInstanceState
 * writes out and onResume uses to resume. The listener methods only log, and the player is stopped
 * with the view and released with the fragment.
 */
package com.meta.box.ui.player

import android.opengl.GLSurfaceView
import android.os.Bundle
import app.ui.base.BaseFragment
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.meta.box.R
import app.viewbinding.PlayerBinding as FragmentPlayerBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewbinding.property.FragmentViewBindingProperty
import app.ui.viewmodel.EmptyViewModel
import timber.log.Timber

class PlayerFragment : BaseFragment(), Player.Listener {

    override val binding by FragmentViewBindingProperty<FragmentPlayerBinding>(this) {
        FragmentPlayerBinding.bind(layoutInflater.inflate(R.layout.fragment_player, null, false))
    }
    private val viewModel by viewModel<EmptyViewModel>()

    private val player: ExoPlayer by inject()
    private var url: String = ""

    /**
     * Defaults mean a first launch plays from the start of window 0.
     */
    private var autoPlay = true
    private var windowIndex = 0
    private var position = 0L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("url") ?: ""
        // Present only when the fragment is recreated; the keys match those written in
        // onSaveInstanceState.
        savedInstanceState?.let {
            autoPlay = it.getBoolean("auto_play")
            windowIndex = it.getInt("window")
            position = it.getLong("position")
        }
        Timber.d("url: $url")
    }

    override fun getPageName() = ""

    override fun loadFirstData() {

    }

    override fun initView() {
        val pv = binding.playerView
        pv.setShowMultiWindowTimeBar(false)
        pv.setUseController(false)
        pv.player = player

        val mediaItem = MediaItem.fromUri(url)

        player.playWhenReady = autoPlay
        // A window index of -1 skips the seek and keeps the player's own position.
        if (windowIndex != -1) {
            player.seekTo(windowIndex, position)
        }
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(this)

        // resetPosition is false, so the seek made above is kept rather than reset to the default
        // start.
        player.setMediaItem(mediaItem, false)
        player.prepare()

        player.play()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("auto_play", autoPlay)
        outState.putInt("window", windowIndex)
        outState.putLong("position", position)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is stopped together with the view and released with the fragment. A released
        // ExoPlayer cannot be prepared again.
        player.removeListener(this)
        player.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        player.release()
    }

    override fun onStart() {
        super.onStart()
        binding.playerView.onResume()
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
        if (autoPlay) player.play()
    }

    override fun onPause() {
        super.onPause()
        // Records the state before pausing, so a restored or resumed fragment continues from the
        // same window and position.
        autoPlay = player.playWhenReady
        windowIndex = player.currentWindowIndex
        // A negative content position is clamped to 0 before it is saved, e.g. -5 becomes 0.
        position = maxOf(0L, player.contentPosition)
        player.pause()
        val surfaceView = binding.playerView.videoSurfaceView
        // Only a GL-backed surface has its own render thread to pause; other surface types are
        // left alone.
        if (surfaceView is GLSurfaceView) {
            surfaceView.onPause()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Timber.d("onPlaybackStateChanged: $playbackState")
    }

    override fun onRepeatModeChanged(newRepeatMode: Int) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        Timber.d("onVideoSizeChanged: ${videoSize.width}, ${videoSize.height}")
    }

    override fun onVolumeChanged(volume: Float) {
        Timber.d("onVolumeChanged: $volume")
    }

    override fun onRenderedFirstFrame() {
        Timber.d("onRenderedFirstFrame")

    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        Timber.d("onPositionDiscontinuity: ${oldPosition.positionMs} , ${newPosition.positionMs}, $reason")
    }
}
