package com.meta.box.ui.detail.base

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.gamedetail.FullScreenGameDetailVideoPlayFragmentArgs
import app.gamedetail.FullScreenVideoGestureListener
import app.gamedetail.SharedVideoPlayerController
import app.gamedetail.VideoControlsCollector
import app.gamedetail.VideoPlayStateCollector
import app.gamedetail.VideoPlayingCollector
import app.gamedetail.VideoProgressCollector
import app.gamedetail.VideoSeekBarListener
import app.gamedetail.VideoVolumeCollector
import app.ui.base.BaseFragment
import app.ui.click.DispatchClickListener
import app.ui.click2.ActionClickListener
import app.viewbinding.VideoPlayerBinding2
import app.viewbinding.property.FragmentViewBindingProperty
import com.meta.box.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * Full-screen player for the game detail video (route game_detail_full_screen_video_play_fragment).
 * It shows the shared player that the detail page prepared, in the orientation the caller passes.
 */
class FullScreenGameDetailVideoPlayFragment : BaseFragment() {

    override val binding by FragmentViewBindingProperty(this) {
        VideoPlayerBinding2.bind(layoutInflater.inflate(R.layout.video_player2, null, false))
    }

    private val args by navArgs<FullScreenGameDetailVideoPlayFragmentArgs>()

    val playerManager by inject<SharedVideoPlayerController>()

    val mainHandler = Handler(Looper.getMainLooper())

    // True while the controls are hidden; a single tap flips it.
    val isPlayingState = MutableStateFlow(false)

    // Hides the controls again; posted 3000 ms after they are shown.
    val backClickListener = Runnable { isPlayingState.value = true }

    private var oldOrientation: Int? = null

    override fun getPageName(): String = "FullScreenGameDetailVideoPlayFragment"

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        val activity = requireActivity()
        if (oldOrientation == null) oldOrientation = activity.requestedOrientation
        activity.requestedOrientation = args.orientation

        playerManager.attachPlayerView(binding.playerView)
        val gestureDetector = GestureDetector(requireContext(), FullScreenVideoGestureListener(this))
        binding.flPlayerContainer.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
        binding.sbProgressBar.setOnSeekBarChangeListener(VideoSeekBarListener(this))
        binding.ibBack.setOnClickListener(ActionClickListener(this, 7))
        binding.ivFullScreen.setOnClickListener(DispatchClickListener(this, 6))
        binding.ivPlay.setOnClickListener { playerManager.togglePlaybackState() }
        binding.ivBigPausedButton.setOnClickListener { playerManager.togglePlaybackState() }
        binding.ivMute.setOnClickListener { playerManager.toggleVolume() }

        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { VideoPlayStateCollector(this@FullScreenGameDetailVideoPlayFragment).collect() }
        scope.launch { VideoControlsCollector(this@FullScreenGameDetailVideoPlayFragment).collectControls() }
        scope.launch { VideoProgressCollector(this@FullScreenGameDetailVideoPlayFragment).collectProgress() }
        scope.launch { VideoPlayingCollector(this@FullScreenGameDetailVideoPlayFragment).collectPlaying() }
        scope.launch { VideoVolumeCollector(this@FullScreenGameDetailVideoPlayFragment).collectVolume() }
    }

    override fun loadFirstData() {
        playerManager.play()
    }

    /** Leaves the full-screen page; the orientation is given back in onDestroyView. */
    fun exitFullScreen() {
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        mainHandler.removeCallbacks(backClickListener)
        oldOrientation?.let { activity?.requestedOrientation = it }
        super.onDestroyView()
    }
}
