/*
 * Wraps a player view with a cover image and a volume toggle for one video in a feed. The player
 * is handed in through bindPlayer. activate loads the current resource's URL, loops it muted from
 * the saved position and subscribes this view to player events. deactivate saves the position,
 * stops the player, shows the cover again and unsubscribes. Player callbacks hide the cover once
 * playback is requested, start playback when the player becomes ready, and call deactivate when it
 * drops back to idle.
 */
package com.meta.box.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.meta.box.R
import com.meta.box.data.model.community.VideoResource
import com.meta.box.util.extension.setClickListener
import logging.Logger2
import app.viewbinding.VideoPlayerBinding

class PageListView(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet, 0),
    Player.Listener {

    lateinit var binding: VideoPlayerBinding

    // 播放起始位置
    private var playbackPosition = 0L

    private var videoResource: VideoResource? = null

    private var volumeIcon: ImageView? = null

    init {
        val root = LayoutInflater.from(context).inflate(R.layout.item_game_circle_video, this, false)
        addView(root)
        binding = VideoPlayerBinding.bind(root)
        // The volume button sits inside the control view's layout, so it is looked up there. The
        // lookup may return null, hence the safe calls below.
        volumeIcon = binding.control.findViewById(R.id.iv_volume)
        binding.icon.setClickListener {
            activate()
        }
        // The icon's selected state doubles as the mute flag, so each tap flips the current state.
        volumeIcon?.setClickListener {
            setMute(!it.isSelected)
        }
        binding.cvVideo.setClickListener {
        }
        binding.control.setClickListener {
        }
        // activate always mutes, so the setMute(false) that follows makes a tap on the player
        // start playback with sound.
        binding.player.setClickListener {
            activate()
            setMute(false)
        }
        binding.player.setShowBuffering(StyledPlayerView.SHOW_BUFFERING_ALWAYS)
    }

    fun setCover(url: String?) {
        Glide.with(this)
            .load(url)
            .placeholder(R.color.color_EEEEEF)
            .into(binding.cover)
    }

    fun setCover(resource: Bitmap) {
        binding.cover.setImageBitmap(resource)
    }

    fun setDataResource(resource: VideoResource) {
        Logger2.debug("checkcheck_feedvideo setDataResource ${resource.url}")
        // The old URL is compared before it is overwritten. A new URL restarts from 0, and the
        // same URL keeps the saved position.
        if (videoResource?.url != resource.url) playbackPosition = 0L
        videoResource = resource
    }

    /**
     * With no player bound, only the icon's state changes.
     */
    private fun setMute(mute: Boolean) {
        binding.player.player?.volume = if (mute) 0f else 1f
        volumeIcon?.isSelected = mute
    }

    private fun setCoverVisible(visible: Boolean) {
        binding.icon.visibility = if (visible) VISIBLE else GONE
        binding.cover.visibility = if (visible) VISIBLE else GONE
    }

    fun bindPlayer(player: Player) {
        binding.player.player = player
        binding.control.player = player
    }

    fun deactivate() {
        Logger2.debug("checkcheck_feedvideo inActive")
        setCoverVisible(true)
        // The position is read before stop so it can be restored later. The listener is removed so
        // later state changes of the player no longer reach this view.
        binding.player.player?.apply {
            playbackPosition = currentPosition
            playWhenReady = false
            stop()
            removeListener(this@PageListView)
        }
    }

    fun activate() {
        Logger2.debug("checkcheck_feedvideo onActive")
        binding.player.player?.apply {
            // Without a resource or URL, no media item is set and the player keeps whatever it
            // already holds.
            videoResource?.url?.let {
                setMediaItem(MediaItem.fromUri(it))
                prepare()
            }
            // REPEAT_MODE_ONE loops the single item without end.
            repeatMode = Player.REPEAT_MODE_ONE
            addListener(this@PageListView)
            setMute(true)
            playWhenReady = true
            seekTo(playbackPosition)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        Logger2.debug("checkcheck_feedvideo onPlayWhenReadyChanged $playWhenReady, $reason")
        // Only a request to play hides the cover. The cover comes back only through deactivate.
        if (playWhenReady) {
            setCoverVisible(false)
        }
    }

    override fun onPlaybackStateChanged(@Player.State playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> {
                Logger2.debug("checkcheck_feedvideo onPlaybackStateChanged STATE_BUFFERING")
            }

            Player.STATE_READY -> {
                // Reaching the ready state starts playback directly, whatever playWhenReady was.
                binding.player.player?.play()
                Logger2.debug("checkcheck_feedvideo onPlaybackStateChanged STATE_READY")
            }

            Player.STATE_IDLE -> {
                Logger2.debug("checkcheck_feedvideo onPlaybackStateChanged STATE_IDLE")
                deactivate()
            }

            Player.STATE_ENDED -> {
                Logger2.debug("checkcheck_feedvideo onPlaybackStateChanged STATE_ENDED")
            }
        }
    }
}
