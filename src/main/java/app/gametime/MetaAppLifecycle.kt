/*
 * Hands the game's foreground activity to the ad-free coupon, launch, pay and login holders, and
 * sets up game-side services once in the main process. Each stop callback gives every holder a
 * fresh WeakReference and posts a GamePackageEvent. Pause clears the launch callbacks' resumed
 * state. onApplicationCreated announces the package, registers the ad receiver and starts login
 * broadcasts only when the process name equals the package name.
 */
package app.gametime

import adfree.coupon.AdFreeCouponManager
import android.app.Activity
import android.app.Application
import app.elvotec.CpEventBus
import app.gartevia.IntermodalPayProcessor
import app.gartevia.MetaLoginBroadcastManager
import app.util6.ProcessUtils
import com.meta.box.ui.fennovio.PayController
import com.meta.box.function.ad.receiver.MpgAdCommReceiver
import ad.events.GamePackageEvent
import prisavel.BobtailLaunchCallbacks
import com.meta.box.function.metaverse.KoinHolder
import java.lang.ref.WeakReference
import timber.log.Timber

class MetaAppLifecycle(private val metaApp: Application): ActivityLifecycleBase() {
    companion object {
        /**
         * Stays empty until onApplicationCreated runs in the process whose name equals the package
         * name.
         */
        var packageName = ""
    }

    /**
     * Resolved at construction, so Koin must already be started or creating this lifecycle throws
     * IllegalStateException.
     */
    private val koinTracker: AdFreeCouponManager = run {
        val koinApplication = KoinHolder.koinApplication
            ?: throw IllegalStateException("KoinApplication has not been started")
        koinApplication.koin.get<AdFreeCouponManager>()
    }
    override fun onActivityStopped(activity: Activity) {
        Timber.d("onActivityResumed $activity")
        koinTracker.setCurrentActivity(activity)

        Timber.d("gameResumed $activity")
        // tryLaunch is called before hasLaunched and isResumed are set, so it still sees the
        // previous values.
        BobtailLaunchCallbacks.tryLaunch(activity)
        BobtailLaunchCallbacks.hasLaunched = true
        BobtailLaunchCallbacks.isResumed = true
        // Weak references let a destroyed activity be collected even though these holders outlive
        // it.
        BobtailLaunchCallbacks.currentActivity = WeakReference(activity)
        // The game's pay pages show over its current activity.
        IntermodalPayProcessor.instance().activityRef = WeakReference(activity)
        PayController.activityRef = WeakReference(activity)
        MetaLoginBroadcastManager.activityRef = WeakReference(activity)

        CpEventBus.post(GamePackageEvent(activity.packageName))
    }
    override fun onActivityPaused(activity: Activity) {
        Timber.d("gamePaused $activity")
        BobtailLaunchCallbacks.isResumed = false
        BobtailLaunchCallbacks.currentActivity = null
    }
    override fun onApplicationCreated(application: Application) {
        // Any exception from the process check or setup is swallowed, which can leave packageName
        // empty or the setup only partly done.
        kotlin.runCatching {
            if (application.packageName == ProcessUtils.getProcessName(application)) {
                packageName = application.packageName
                Timber.d("onAfterApplicationCreated $packageName")
                CpEventBus.post(GamePackageEvent(packageName))
                MpgAdCommReceiver.registerReceiver(application)
                // The game's login and pay requests to the app.
                MetaLoginBroadcastManager.init(metaApp, application)
            }
        }
    }
}
