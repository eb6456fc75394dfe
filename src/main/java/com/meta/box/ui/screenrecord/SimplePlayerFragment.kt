/*
 * Plays a single video whose URL comes from navigation arguments, using an injected ExoPlayer
 * shown in a PlayerView. onCreate reads the URL, the auto-play flag, the window index and the
 * position, and a saved bundle overrides all of these except the URL. initView then attaches the
 * player, sets the media item, seeks and prepares it. onPause records whether playback was wanted
 * and pauses, and onResume starts playback again. onSaveInstanceState stores the live window and
 * position, onDestroyView detaches the view and listener, and onDestroy releases the player.
 */
package com.meta.box.ui.screenrecord

import android.opengl.GLSurfaceView
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.video.VideoSize
import com.meta.box.R
import com.meta.box.data.interactor.UniGameStatusInteractor
import app.viewbinding.PlayerTitleBarBinding as FragmentSimplePlayerBinding
import com.meta.box.util.extension.setVisibilityAnimated
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import screenrecord.SimplePlayerArgs
import timber.log.Timber
import app.viewbinding.property.FragmentViewBindingProperty

class SimplePlayerFragment : BaseFragment(), Player.Listener {

    /**
     * url, autoPlay, windowIndex and position are filled in onCreate, before initView reads them.
     */
    private var url: String = ""
    private var autoPlay: Boolean = false
    private var windowIndex: Int = 0
    private var position: Long = 0L
    /**
     * Set in onPause from playWhenReady and cleared in onResume, so playback restarts only if it
     * was playing, or about to play, when the fragment paused.
     */
    private var resumePlayback: Boolean = false

    /**
     * Injected through Koin and released by this fragment in onDestroy.
     */
    private val player: ExoPlayer by inject()

    override val binding by FragmentViewBindingProperty(this) {
        FragmentSimplePlayerBinding.inflate(layoutInflater)
    }

    private val navArgs: SimplePlayerArgs by navArgs()

    private val interactorLazy: Lazy<UniGameStatusInteractor> = inject()

    override fun getPageName(): String = "简单视频播放页面"

    override fun initView() {
        // The single showBars argument shows or hides the status-bar placeholder and the title bar
        // together.
        binding.vStatusBarHolder.setVisibilityAnimated(navArgs.showBars)
        binding.tblTitleBar.setVisibilityAnimated(navArgs.showBars)
        binding.tblTitleBar.setOnBackClickedListener {
            exitPlayer()
        }
        // A null or empty title leaves the title bar's default text unchanged.
        if (!TextUtils.isEmpty(navArgs.title)) {
            binding.tblTitleBar.getTitleView().apply {
                text = navArgs.title
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
        }
        binding.playerView.apply {
            setShowMultiWindowTimeBar(true)
            // The repeat toggle in the controls offers only repeat-one.
            setRepeatToggleModes(Player.REPEAT_MODE_ONE)
            setPlayer(this@SimplePlayerFragment.player)
            val mediaItem = MediaItem.fromUri(url)
            this@SimplePlayerFragment.player.apply {
                playWhenReady = autoPlay
                addListener(this@SimplePlayerFragment)
                setMediaItem(mediaItem)
                // C.INDEX_UNSET means there is no start point, so the default position is kept.
                // Any other index seeks to that window at the stored position in milliseconds.
                if (windowIndex != C.INDEX_UNSET) {
                    seekTo(windowIndex, position)
                }
                prepare()
                play()
            }
        }

    }

    override fun loadFirstData() {
    }

    private fun exitPlayer() {
        // With no from argument this is a plain navigate up. Otherwise the back stack is popped up
        // to and including the simple_player destination.
        if (navArgs.from.isNullOrBlank()) {
            findNavController().navigateUp()
        } else {
            MainScope().launch { }
            findNavController().popBackStack(R.id.simple_player, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = navArgs.url
        autoPlay = navArgs.autoPlay
        windowIndex = navArgs.windowIndex
        position = navArgs.position
        // A restored bundle replaces the argument values with what onSaveInstanceState wrote. A
        // missing key gives false, 0 or 0L.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            position = savedInstanceState.getLong("position")
        }
        Timber.d("url: $url")
    }

    override fun onResume() {
        super.onResume()
        binding.playerView.onResume()
        if (resumePlayback) {
            resumePlayback = false
            player.play()
        }
    }

    override fun onStart() {
        super.onStart()
        binding.playerView.onResume()
    }

    override fun onPause() {
        super.onPause()
        resumePlayback = player.playWhenReady
        player.pause()
        // A GLSurfaceView's render thread is paused together with the fragment.
        if (binding.playerView.videoSurfaceView is GLSurfaceView) {
            ((binding.playerView.videoSurfaceView) as GLSurfaceView).onPause()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("auto_play", autoPlay)
        // Saves the player's current window and position rather than the starting ones, so a
        // recreated fragment continues where playback had reached.
        outState.putInt("window", player.currentWindowIndex)
        outState.putLong("position", player.currentPosition)
    }

    override fun onDestroyView() {
        // The player outlives the view until onDestroy, so the view is unbound and the listener
        // removed first. This stops the player from holding on to the destroyed view or calling
        // back into it.
        binding.playerView.player = null
        player.removeListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Release runs after onDestroyView has already detached the view and listener.
        player.release()
        super.onDestroy()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        Timber.d("onPlaybackStateChanged: " + playbackState)
    }

    override fun onRenderedFirstFrame() {
        Timber.d("onRenderedFirstFrame")
    }

    override fun onVolumeChanged(volume: Float) {
        Timber.d("onVolumeChanged: " + volume)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        Timber.d("onVideoSizeChanged: " + videoSize.width + ", " + videoSize.height)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        Timber.d("onPositionDiscontinuity: " + oldPosition.positionMs + " , " + newPosition.positionMs + ", " + reason)
    }
}
