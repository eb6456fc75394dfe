/*
 * Plays a video from the intent's URL in a loop with ExoPlayer as a reward ad for a game package.
 * Ready and error events go to the shared adListener. The player is resolved lazily from the Koin
 * scope and bound to the view in initPlayer. It is paused and resumed with the activity and
 * released in onDestroy. Countdown messages go to a main-thread handler that HandlerCallback
 * serves. Tapping the skip label closes the ad when countdownSeconds is at or below zero, and
 * otherwise asks for confirmation. Closing asks AdFreeCouponManager for a reward check: the guide
 * check when fromAssist is set, the regular one otherwise.
 */
package com.meta.box.ad.activity

import ad.ui.AdVideoLayoutBinding
import app.ad.AdManager
import aderror.MetaAdError
import adfree.coupon.AdFreeCouponManager
import adsdk.MultiAdLoader
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.meta.box.R
import app.handler.HandlerCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.core.context.GlobalContext
import timber.log.Timber

class MemberGuideRewardVideoActivity : AppCompatActivity(), Player.Listener {
    /**
     * Null until onCreate binds it, so every use goes through ?.
     */
    var binding: AdVideoLayoutBinding? = null

    /**
     * Both default to 0, so a fresh start seeks to the first item at position 0.
     */
    private var windowIndex = 0
    private var playbackPosition = 0L

    /**
     * Resolved on first access. If initPlayer exits early, onPause or onDestroy is the first
     * access and creates the player there.
     */
    private val playerLazy = lazy {
        getKoinScope().get<ExoPlayer>()
    }
    val player by playerLazy
    val moduleService: AdFreeCouponManager = GlobalContext.get().get()
    private val handler: Handler = Handler(Looper.getMainLooper(), HandlerCallback(this, 0))
    private var url = ""
    var gamePkg = ""
    var dialog: Dialog? = null

    private var autoPlay = true
    var fromAssist = false
    /**
     * Starts at 30; onAdClosed and onResume compare it with 0.
     */
    var countdownSeconds = AD_REWARD_CLOSE_COUNTDOWN

    @SuppressLint("InflateParams")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AdVideoLayoutBinding.bind(
            layoutInflater.inflate(R.layout.activity_member_guide_video, null, false)
        )
        setContentView(binding?.root)
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean(KEY_AUTO_PLAY)
            windowIndex = savedInstanceState.getInt(KEY_WINDOW)
            playbackPosition = savedInstanceState.getLong(KEY_POSITION)
        }

        initPlayer()


    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {

    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {

    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {

    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {

    }

    /**
     * Saves the values that onCreate restores when the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_AUTO_PLAY, autoPlay)
        outState.putInt(KEY_WINDOW, windowIndex)
        outState.putLong(KEY_POSITION, playbackPosition)
    }

    /**
     * Back is ignored, so the skip label is the only way to close.
     */
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        // do nothing
    }


    private fun initPlayer() {
        // Missing extras become empty strings, which the check at 228 rejects.
        url = intent?.getStringExtra(KEY_URL) ?: ""
        gamePkg = intent?.getStringExtra(KEY_GAME_PKG) ?: ""
        fromAssist = intent?.getBooleanExtra(KEY_IS_FROM_ASSIST, false) ?: false
        if (url.isEmpty() || gamePkg.isEmpty()) {
            // Reports code -1 and finishes before the player is touched.
            adListener?.onAdError(MetaAdError.showError(-1, "", "url or gamePkg is empty"))
            finish()
            return
        }
        binding?.skipText?.let {
            // The label shows the remaining seconds, e.g. 30 at start.
            it.text = getString(R.string.member_reward_ad_close, countdownSeconds)
            it.setOnClickListener {
                onAdClosed()
            }
        }
        // The empty listener consumes taps on the mask.
        binding?.videoMask?.setOnClickListener {
        }

        binding?.playerView?.apply {
            setShowMultiWindowTimeBar(false)
            useController = false
            player = this@MemberGuideRewardVideoActivity.player
        }
        val mediaItem: MediaItem = MediaItem.fromUri(url)
        player.playWhenReady = autoPlay
        if (windowIndex != C.INDEX_UNSET) {
            player.seekTo(windowIndex, playbackPosition)
        }
        // Loops the single item, so the video never reaches an end state.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(this)
        player.setMediaItem(mediaItem)
        player.prepare()
        player.play()
    }

    override fun onPlaybackStateChanged(@Player.State state: Int) {
        Timber.d("onPlaybackStateChanged: $state")
        // Every change to READY restarts the one-second countdown message and calls onAdReady
        // again.
        if (state == Player.STATE_READY) {
            handler.removeMessages(MSG_COUNTDOWN)
            // Removing first keeps at most one MSG_COUNTDOWN pending.
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
            adListener?.onAdReady(null)
            AdManager.adConfigListener?.onShow()
        }
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // A null error is reported with an empty message.
        adListener?.onAdError(MetaAdError.showError(-1, "", error?.message ?: ""))
    }

    override fun onPlayerError(error: PlaybackException) {
        adListener?.onAdError(MetaAdError.showError(-1, "", error.message ?: ""))
    }

    private fun onAdClosed() {
        // For example, 0 closes at once, while 12 opens the confirmation dialog.
        if (countdownSeconds <= 0) {
            if (fromAssist) {
                moduleService.checkRewardGuideAdsStatus(gamePkg)
            } else {
                moduleService.checkRewardAdsStatus(gamePkg, true)
            }
            finish()
        } else {
            showConfirmUnLockPremiumOnceDialog(
                title = getString(R.string.quit_title),
                content = getString(R.string.member_guide_reward_ad_exit_content),
                cancel = getString(R.string.member_reward_ad_close, countdownSeconds),
                positive = getString(R.string.continue_watching_ad),
                onCancelClick = {
                    if (fromAssist) {
                        moduleService.checkRewardGuideAdsStatus(gamePkg)
                    } else {
                        moduleService.checkRewardAdsStatus(gamePkg, true)
                    }
                    finish()
                },
                onPositiveClick = {
                    countdownSeconds = AD_REWARD_CLOSE_COUNTDOWN
                    binding?.skipText?.text =
                        getString(R.string.member_reward_ad_close, countdownSeconds)
                }
            )
        }
    }

    private fun showConfirmUnLockPremiumOnceDialog(
        title: String,
        content: String,
        cancel: String,
        positive: String,
        onCancelClick: (() -> Unit)?,
        onPositiveClick: (() -> Unit)?
    ) {
        // Only one dialog is kept; any earlier one is dismissed first.
        dialog?.dismiss()
        dialog = showAlertDialogTips(
            this@MemberGuideRewardVideoActivity,
            negative = cancel,
            negativeCallBack = {
                onCancelClick?.invoke()
            },
            positive = positive,
            positiveCallBack = {
                onPositiveClick?.invoke()
            },
            title = title,
            content = content
        ).apply {
            // The user must pick a button; outside taps and back do not dismiss it.
            setCancelable(false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets initPlayer read the new extras.
        setIntent(intent)
        initPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the activity is paused.
        handler.removeMessages(MSG_COUNTDOWN)
        binding?.playerView?.onPause()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        // The countdown restarts even when the dialog below keeps playback paused.
        if (countdownSeconds >= 0) {
            handler.removeMessages(MSG_COUNTDOWN)
            handler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000)
        }
        // While the dialog shows, the video stays paused until the user chooses.
        if (dialog != null && dialog!!.isShowing) return
        binding?.playerView?.onResume()
        player.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending message and callback.
        handler.removeCallbacksAndMessages(null)
        player.removeListener(this)
        player.release()
        // The listener is shared by all instances, so clearing it here affects any other instance
        // as well.
        adListener = null
    }

    companion object {
        private const val AD_REWARD_CLOSE_COUNTDOWN = 30
        private const val MSG_COUNTDOWN = 1
        private const val KEY_AUTO_PLAY = "auto_play"
        private const val KEY_WINDOW = "window"
        private const val KEY_POSITION = "position"
        private const val KEY_URL = "url"
        private const val KEY_GAME_PKG = "game_pkg"
        private const val KEY_IS_FROM_ASSIST = "is_from_assist"
        var adListener: MultiAdLoader.MultiAdListener? = null
    }
}
