/*
 * Shows a full-screen in-game exit panel for a game whose package, name, id and two feature flags
 * arrive as intent extras. The panel offers back-to-game, exit, and optional record and circle
 * rows. onCreate reads the extras and wires the rows. In landscape it probes for a screen notch to
 * narrow the side bar. It embeds a games fragment and then runs frequency gates to decide whether
 * to add an ad fragment. onResume later tints the background, and finish and onWindowFocusChanged
 * keep the exit animation and immersive window flags in step with the orientation.
 */
package com.meta.box.ui.floatingball.exit

import app.aboutus.ClickListener
import ad.control.AdFrequencyControl
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import app.ui.base.BaseActivity2
import app.ui.click2.ActionClickListener
import app.ui.click2.DialogClickListener
import com.meta.android.bobtail.ui.activity.DispatchingClickListener
import com.meta.android.bobtail.ui.view.ClickDispatchListener
import com.meta.box.R
import app.viewbinding.GameBarBinding as ActivityFloatingBinding
import com.meta.box.function.pandora.PandoraToggle
import floatball2.FloatingBallViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.kv.MetaKVStore
import logging.Logger2
import org.koin.core.context.GlobalContext
import app.util6.DisplayUtil2
import app.util6.EncodingUtils
import app.viewbinding.property.ActivityViewBindingProperty

class FloatingActivity : BaseActivity2() {

    /**
     * Resolved from Koin on first use; read only when a skipped ad is counted as a free one at the
     * end of onCreate.
     */
    private val adManagerLazy by lazy { GlobalContext.get().get<MetaKVStore>() }
    val serviceLazy by lazy { GlobalContext.get().get<FloatingBallViewModel>() }


    /**
     * These fields are filled from intent extras in onCreate and refreshed in onNewIntent.
     */
    var gamePackageName: String = ""
    var gameName: String = ""
    var gameId: Long = 0L
    private var isRecordEnabled: Boolean = false
    private var isCircleShown: Boolean = false
    private var gamesFragment: FloatingGamesFragment? = null
    private var adFragment: FloatingAdFragment? = null
    /**
     * Chooses between an animated exit and no transition in finish; it stays false unless set from
     * outside this class.
     */
    var animateExit: Boolean = false


    /**
     * The delegate inflates the layout through BindingInitializer; createViewBinding returns this
     * same property rather than inflating again.
     */
    val binding: ActivityFloatingBinding by ActivityViewBindingProperty(this, BindingInitializer(this))

    override fun createViewBinding(): ActivityFloatingBinding {
        return binding
    }
    /**
     * The pending transition is applied after super.finish and mirrors the enter animation:
     * landscape slides out left, portrait out the bottom, otherwise no animation.
     */
    override fun finish() {
        super.finish()
        if (animateExit) {
            if (DisplayUtil2.isLandscape(this)) overridePendingTransition(0, R.anim.anim_left_exit)
            else overridePendingTransition(0, R.anim.bottom_exit)
        } else overridePendingTransition(0, 0)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        Logger2.tree.log("onCreate")
        // Status bar colour and the fullscreen flag are set on the window before super.onCreate
        // runs.
        window.statusBarColor = resources.getColor(R.color.transparent)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        super.onCreate(savedInstanceState)
        // getStringExtra yields null for a missing extra, and toString turns that into the text
        // "null", so these fields are never null.
        gamePackageName = intent.getStringExtra(KEY_GAME_PACKAGE_NAME).toString()
        gameName = intent.getStringExtra(KEY_GAME_NAME).toString()
        gameId = intent.getLongExtra(KEY_GAME_ID, 0)
        isRecordEnabled = intent.getBooleanExtra(KEY_IS_GAME_RECORD_ENABLE, false)
        isCircleShown = intent.getBooleanExtra(KEY_IS_GAME_CIRCLE_SHOW, false)
        Logger2.tree.log("gamePkg= $gamePackageName gameId= $gameId")
        Logger2.tree.log("isGameRecordEnable= $isRecordEnabled isPrireNixShow= $isCircleShown")

        val decorView = window.decorView
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        // Landscape enters from the right and portrait from the bottom, matching the exit
        // directions chosen in finish.
        if (DisplayUtil2.isLandscape(this)) createViewBinding().content.animation =
            AnimationUtils.loadAnimation(this, R.anim.anim_right_enter)
        else createViewBinding().content.animation =
            AnimationUtils.loadAnimation(this, R.anim.bottom_enter)
        // The record and circle rows get a click listener only when their flag is true; otherwise
        // they are removed from layout with GONE.
        if (isRecordEnabled) binding.lnRecord.setOnClickListener(ClickDispatchListener(this, 11))
        else binding.lnRecord.visibility = View.GONE
        if (isCircleShown) binding.lnPrireNix.setOnClickListener (ClickListener(this, 7))
        else binding.lnPrireNix.visibility = View.GONE
        binding.ivBackToGame.setOnClickListener(ActionClickListener(this, 13))
        binding.groupAdParentLayout.setOnClickListener(DialogClickListener(this, 13))
        binding.lnExit.setOnClickListener(DispatchingClickListener(this, 14))

        // The notch size is found by a chain of vendor probes in which the first match wins; every
        // branch yields a pixel count, and zero means no notch.
        if (DisplayUtil2.isLandscape(this)) {
            val context: Context = applicationContext as Application
            // Vendor-specific notch detection: Huawei, OPPO, VIVO, then Xiaomi
            var hasHuaweiNotch = false
            // The class is loaded by reflection, so on devices without it any exception leaves the
            // flag false.
            try {
                val notchSizeUtil = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                hasHuaweiNotch = notchSizeUtil.getMethod("hasNotchInScreen").invoke(notchSizeUtil) as Boolean
                Log.d("NotchScreenUtil", "this Huawei device has notch in screen\uff1f$hasHuaweiNotch")
            } catch (e: Exception) {
            }

            val notchSize: Int
            if (hasHuaweiNotch) {
                // Defaults to {0, 0} so that a failed reflective call gives a size of 0 from index
                // 1.
                var huaweiNotchSize = intArrayOf(0, 0)
                try {
                    val notchSizeUtil = context.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
                    huaweiNotchSize = notchSizeUtil.getMethod("getNotchSize").invoke(notchSizeUtil) as IntArray
                } catch (e: Exception) {
                }
                notchSize = huaweiNotchSize[1]
            } else {
                val hasOppoNotch = context.packageManager
                    .hasSystemFeature("com.oppo.feature.screen.heteromorphism")
                Log.d("NotchScreenUtil", "this OPPO device has notch in screen\uff1f$hasOppoNotch")
                if (hasOppoNotch) {
                    val displayMetrics = context.resources.displayMetrics
                    // Rounds density × 24 to the nearest pixel, e.g. density 3.0 gives 72.5,
                    // truncated to 72 px.
                    notchSize = (displayMetrics.density * 24.0f + 0.5f).toInt()
                } else {
                    var hasVivoNotch = false
                    try {
                        val ftFeature = context.classLoader.loadClass("com.util.FtFeature")
                        hasVivoNotch = ftFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
                            .invoke(ftFeature, 32) as Boolean
                        Log.d("NotchScreenUtil", "this VIVO device has notch in screen\uff1f$hasVivoNotch")
                    } catch (e: Exception) {
                    }
                    // The fixed size is 32 dp converted to pixels, e.g. 64 px at density 2.0.
                    notchSize = if (hasVivoNotch) {
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 32f, context.resources.displayMetrics
                        ).toInt()
                    } else if ("Xiaomi" == Build.MANUFACTURER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // getIdentifier returns 0 when the dimen does not exist, which falls back
                        // to a size of 0.
                        val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                        if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
                    } else {
                        0
                    }
                }
            }
            Logger2.tree.log("notchSize $notchSize")
            // Only the sign of notchSize is used: any notch narrows barRl to 100 dp in pixels.
            if (notchSize > 0) {
                binding.barRl.layoutParams.width = EncodingUtils.dpToPx(this, 100f)

            }
        }
        // On a fresh activity instance the field is null, so the fragment is built with the
        // current package and id under the keys "gamePkg" and "gameId".
        if (gamesFragment == null) {
            gamesFragment = FloatingGamesFragment().apply {
                arguments = Bundle().apply {
                    putString("gamePkg", gamePackageName)
                    putLong("gameId", gameId)
                }
            }
        }
        // commitNow attaches the fragment synchronously before the ad decision below.
        supportFragmentManager.beginTransaction()
            .replace(R.id.group_game_layout, gamesFragment!!).commitNow()

        // When adExitGameAdRecommendLimit is on, every frequency check is skipped and the ad is
        // shown. Otherwise hotAppOpenFlag is reset, and the first failing gate decides false and
        // logs its reason.
        var isShowAd = false
        if (!PandoraToggle.adExitGameAdRecommendLimit) {
            AdFrequencyControl.hotAppOpenFlag = false
            Logger2.tree.log("退出游戏 信息流广告 [是否为广告新用户: ${AdFrequencyControl.isNewUserFirstDay()}], 是否在激活天数内：${AdFrequencyControl.isInAdActiveDay()}")
            // First-day new users follow the "new" toggles and get two extra protection gates: the
            // overall new-user protection and a use-day threshold.
            isShowAd = if (AdFrequencyControl.isNewUserFirstDay()) {

                if (!PandoraToggle.newControlAdGameExitAdIsActive) {
                    Logger2.tree.log("[广告频控] 退出游戏 场景开关 关闭状态")
                    false
                } else if (AdFrequencyControl.isWithinNewUserProtection()) {
                    Logger2.tree.log("[广告频控] 退出游戏 总控新手保护：${PandoraToggle.adNewUserProtectDays}")
                    false
                } else if (AdFrequencyControl.controlManager.localKvStore
                        .appUseDays <= PandoraToggle.adGameExitProtectDays
                ) {
                    Logger2.tree.log("[广告频控] 退出游戏 新手保护天数：${PandoraToggle.adGameExitProtectDays}")
                    false
                } else if (AdFrequencyControl.hasNewAllAdFreeQuota()) {
                    Logger2.tree.log("[广告频控] 退出游戏  广告保护免广告")
                    AdFrequencyControl.hotAppOpenFlag = true
                    false
                } else if (!AdFrequencyControl.isNewAllAdShowWithinLimit()) {
                    Logger2.tree.log("[广告频控] 退出游戏 广告播放的总次数受限")
                    false
                } else {
                    val showCount =
                        AdFrequencyControl.controlManager.adCounterStore.getGameExitAdShowCount()
                    // A cap of -1 disables the count limit. For example, with cap 3 a fourth
                    // showing is blocked once the count reaches 3.
                    if (showCount >= PandoraToggle.newControlGameExitMostTimes
                        && PandoraToggle.newControlGameExitMostTimes != -1
                    ) {
                        Logger2.tree.log("[广告频控] 退出游戏 次数限制 $showCount")
                        false
                    } else if (!AdFrequencyControl.isNewAllAdIntervalElapsed()) {
                        Logger2.tree.log("[广告频控] 退出游戏 广告总间隔受限")
                        false
                    } else {
                        val currentTime = System.currentTimeMillis()
                        // A missing timestamp reads as 0, so an ad that has never been shown
                        // passes the interval check.
                        val lastAdTimestamp =
                            AdFrequencyControl.controlManager.adCounterStore
                                .metaAppMmkv.getLong("key_game_exit_ad_last_time_stamp", 0L)
                        // The limit is in minutes, converted to milliseconds: 5 gives 300000. The
                        // gap must be strictly greater, so exactly 5 minutes still blocks.
                        if (currentTime - lastAdTimestamp > PandoraToggle.newControlGameExitLastTime * 60 * 1000) {
                            true
                        } else {
                            Logger2.tree.log("[广告频控] 退出游戏 间隔限制 ${currentTime - lastAdTimestamp}")
                            false
                        }
                    }
                }
            } else {
                // Other users follow the same gate order, without the new-user protection and
                // use-day checks.
                if (!PandoraToggle.controlAdGameExitAdIsActive) {
                    Logger2.tree.log("[广告频控] 退出游戏 场景开关 关闭状态")
                    false
                } else if (AdFrequencyControl.hasAllAdFreeQuota()) {
                    Logger2.tree.log("[广告频控] 退出游戏  广告保护免广告")
                    AdFrequencyControl.hotAppOpenFlag = true
                    false
                } else if (!AdFrequencyControl.isAllAdShowWithinLimit()) {
                    Logger2.tree.log("[广告频控] 退出游戏 广告播放的总次数受限")
                    false
                } else {
                    val showCount =
                        AdFrequencyControl.controlManager.adCounterStore.getGameExitAdShowCount()
                    if (showCount >= PandoraToggle.controlGameExitMostTimes
                        && PandoraToggle.controlGameExitMostTimes != -1
                    ) {
                        Logger2.tree.log("[广告频控] 退出游戏 次数限制 $showCount")
                        false
                    } else if (!AdFrequencyControl.isAllAdIntervalElapsed()) {
                        Logger2.tree.log("[广告频控] 退出游戏 广告总间隔受限")
                        false
                    } else {
                        val currentTime = System.currentTimeMillis()
                        val lastAdTimestamp =
                            AdFrequencyControl.controlManager.adCounterStore
                                .metaAppMmkv.getLong("key_game_exit_ad_last_time_stamp", 0L)
                        if (currentTime - lastAdTimestamp > PandoraToggle.controlGameExitLastTime * 60 * 1000) {
                            true
                        } else {
                            Logger2.tree.log("[广告频控] 退出游戏 间隔限制 ${currentTime - lastAdTimestamp}")

                            false
                        }
                    }
                }
            }
        } else {
            // This branch skips every frequency check and shows the ad.
            isShowAd = true
            Logger2.tree.log("[广告频控 推荐] adExitGameAdRecommendLimit:${PandoraToggle.adExitGameAdRecommendLimit}")
        }

        // The ad fragment goes into group_ad_parent_layout, which already carries its own click
        // listener.
        if (isShowAd) {
            Logger2.tree.log("controlAdGameExitAdIsActive false")
            if (adFragment == null) adFragment = FloatingAdFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.group_ad_parent_layout, adFragment!!).commitNow()
        } else {
            // Runs only when no ad is shown and a free-quota branch set hotAppOpenFlag. It then
            // increments the stored free-times count by one through a read-then-write.
            if ((AdFrequencyControl.hasNewAllAdFreeQuota() || AdFrequencyControl.hasAllAdFreeQuota()) && AdFrequencyControl.hotAppOpenFlag
            ) {
                Logger2.tree.log("[广告频控] 游戏退出广告 广告保护免广告")
                val realNameKV = adManagerLazy.adCounterStore
                realNameKV.setPreDaysFreeTimes(
                    realNameKV.getPreDaysFreeTimes() + 1
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger2.tree.log("onDestroy")
    }

    /**
     * Only the fields are refreshed here. The views, listeners and fragment arguments set up in
     * onCreate keep their earlier values.
     */
    override fun onNewIntent(intent : Intent?) {
        super.onNewIntent(intent)
        Logger2.tree.log("onNewIntent")
        if (intent != null) {
            gamePackageName = intent.getStringExtra(KEY_GAME_PACKAGE_NAME).toString()
            gameName = intent.getStringExtra(KEY_GAME_NAME).toString()
            gameId = intent.getLongExtra(KEY_GAME_ID, 0)
            isRecordEnabled = intent.getBooleanExtra(KEY_IS_GAME_RECORD_ENABLE, false)
            isCircleShown = intent.getBooleanExtra(KEY_IS_GAME_CIRCLE_SHOW, false)
        }
    }

    override fun onResume() {
        super.onResume()
        Logger2.tree.log("onResume")
        // Dim the content background shortly after the enter animation starts
        GlobalScope.launch(Dispatchers.IO) {
            // Waits on the IO dispatcher, then switches to Main, because views must be changed on
            // the main thread. Each onResume starts a new delayed tint.
            delay(600)
            withContext(Dispatchers.Main) {
                Logger2.tree.log("delay end")
                createViewBinding().content.background =
                    ContextCompat.getDrawable(this@FloatingActivity, R.color.black_15)
            }
        }
    }

    /**
     * onWindowFocusChanged sets layout flags that onCreate did not, and it reapplies the immersive
     * flags each time the window regains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
            // On API 28 and later, content is allowed into the short-edge display cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                window.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
    }

    /**
     * Callers must put extras under these exact keys; onCreate and onNewIntent read them with
     * defaults of null, 0 and false.
     */
    companion object {
        val KEY_IS_GAME_RECORD_ENABLE = "KEY_IS_GAME_RECORD_ENABLE"
        val KEY_IS_GAME_CIRCLE_SHOW = "KEY_IS_GAME_CIRCLE_SHOW"
        val KEY_GAME_PACKAGE_NAME = "KEY_GAME_PACKAGE_NAME"
        val KEY_GAME_NAME = "KEY_GAME_NAME"
        val KEY_GAME_ID = "KEY_GAME_ID"
    }

    /**
     * Acts as the factory that the binding delegate calls, inflating activity_floating without a
     * parent and binding the resulting view.
     */
    class BindingInitializer(activity: ComponentActivity) : Function0<ActivityFloatingBinding> {
        override fun invoke(): ActivityFloatingBinding {
            val layoutInflater = activity.getLayoutInflater()
            val view = layoutInflater.inflate(R.layout.activity_floating, null, false)
            return ActivityFloatingBinding.bind(view)
        }

        /**
         * Holds the constructor argument so that invoke can reach the activity's layout inflater
         * when it is called.
         */
        val activity: ComponentActivity = activity
    }

}
