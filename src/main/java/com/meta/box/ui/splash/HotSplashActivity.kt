/*
 * Shows the splash ad on a hot launch and then closes itself. Both onCreate and onNewIntent call
 * init, which reports the splash event, styles the status bar and starts HotSplashAdLoader with
 * the bar height. A BobtailInterCloseEvent from EventBus calls navigateToMain, which clears the
 * SDK initialized flag, preloads a splash ad and finishes. The activity is registered on EventBus
 * from onCreate until onDestroy.
 */
package com.meta.box.ui.splash

import androidx.viewbinding.ViewBinding

import ad.control.AdManager
import ad.events.AdSplashEvents
import ad.splash.HotSplashAdLoader
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ad.events.reportSplashEvent
import app.event.BobtailInterCloseEvent
import app.kv.MetaKVStore
import app.ui.base.BaseActivity2
import app.util6.StatusBarUtils
import app.viewbinding.property.ActivityViewBindingProperty
import app.viewbinding.LockSplashBinding as ActivitySplashAdBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.getKoinScope
import timber.log.Timber

class HotSplashActivity : BaseActivity2() {

    companion object {
        /**
         * Lives in the companion, so it is shared by every instance, and each init resets it to
         * false.
         */
        var isSkipToMain = false
    }

    /**
     * Lets navigateToMain run its body at most once per instance. onResume also reads it.
     */
    private var hasNavigatedToMain = false

    val adShowTime = 3000L

    val binding: ActivitySplashAdBinding by ActivityViewBindingProperty(this) {
        ActivitySplashAdBinding.inflate(layoutInflater)
    }

    override fun createViewBinding(): ViewBinding = binding

    /**
     * Resolved from the Koin scope on first access.
     */
    val metaKV: MetaKVStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get()
    }

    fun navigateToMain() {
        if (!hasNavigatedToMain) {
            // Read before the flag is set, so this log always shows false.
            val isToMain = hasNavigatedToMain
            Timber.d("isToMain: $isToMain")
            hasNavigatedToMain = true
            AdManager.SdkState.initialized = false
            app.ad.AdManager.preloadSplash(
                this,
                6
            )
            finish()
        }
    }


    /**
     * Runs again on every new intent, so a reused activity reports the event again and loads a
     * fresh ad.
     */
    fun init() {
        isSkipToMain = false
        AdSplashEvents.splashWrapperCreate.reportSplashEvent(
            1201,
            "com.sugar.youqu",
            launchType = "hot"
        )
        StatusBarUtils.setTransparentStatusBar(this)
        StatusBarUtils.setLightStatusBar(this)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(this)
        // Runs in the activity's lifecycleScope on the main dispatcher, so the load is tied to
        // this activity's lifecycle.
        lifecycleScope.launch(
            Dispatchers.Main,
        ) {
            HotSplashAdLoader(this@HotSplashActivity, statusBarHeight).load()
        }
    }

    /**
     * Left empty so the back key cannot leave the splash screen.
     */
    override fun onBackPressed() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("onCreate")
        EventBus.getDefault().register(this)
        init()
    }

    override fun onDestroy() {
        // Clears the ad views from the container before the activity is torn down.
        binding.flContainer.removeAllViews()
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        Timber.d("onDestroy")
    }

    /**
     * Delivered on the main thread, so the flag in navigateToMain is only read and written there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBobtailInterClose(event: BobtailInterCloseEvent) {
        Timber.d("开屏内循环 cpEventbus 接收")
        navigateToMain()

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        init()
    }

    override fun onResume() {
        super.onResume()
        // If navigation already happened and the activity resumes, it is finished again instead of
        // staying visible.
        if (hasNavigatedToMain) {
            finish()
        }
    }

}
