/*
 * Implements three callbacks in one class. Caught exceptions go to Bugly's crash report, and the
 * zip pre-chunk decision is delegated to DownloadZipTaskBuilder. When an ad app package is added,
 * it stores a launch flag and the package name, registers BobtailLaunchCallbacks for activity
 * lifecycle events, and tries a launch at once if the app or game is in the foreground. It then
 * always posts a delayed message task. The companion holds two static helpers.
 */
package androidx.activity.result

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.meta.android.bobtail.ads.api.listener.BobtailAppAdd
import com.meta.android.bobtail.common.statistical.event.MessageTaskRunnable
import com.meta.box.function.pandora.PandoraToggle
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.DownloadZipTaskBuilder
import com.meta.p4n.a3.p4n_c2e_s4w.d8r.interfaces.callbacks.IDownloadZipPreChunkFilter
import com.meta.p4n.a3.p4n_c2e_s4w.v5l.i7r.interfaces.ExceptionHandler
import com.meta.pandora.data.entity.Event
import com.tencent.bugly.crashreport.CrashReport
import app.analytics.EventTracker
import prisavel.BobtailLaunchCallbacks
import timber.log.Timber

class PrisaVelHelper : BobtailAppAdd.AdPackageAddedListener,
    ExceptionHandler,
    IDownloadZipPreChunkFilter {
    /*
    Bugly
     */
    override fun on(e: Throwable) {
        // The exception is reported without being rethrown.
        CrashReport.postCatchedException(e)
    }

    override fun isPre(pkgName: String): Boolean {
        return DownloadZipTaskBuilder.filterPreChunk(pkgName)
    }

     override fun adPackageAdded(adPkg: String?) {
        BobtailLaunchCallbacks.run {
            Timber.d("AdPackageAddedListener ad app added $adPkg")
            // A null or empty package name returns before anything is stored, registered or
            // posted.
            if (TextUtils.isEmpty(adPkg)) return
            service.realNameKV.store.putBoolean("key_bobtail_ad_launch", true)
            service.realNameKV.store.putString("key_bobtail_ad_app_pkg", adPkg)
            Timber.d(
                "appForeground $isResumed"
            )
            Timber.d(
                "gameForeground $hasLaunched"
            )
            Timber.d(
                "activityRef ${    currentActivity?.get()}"
            )
            // Inside run, this is BobtailLaunchCallbacks, so that object receives the lifecycle
            // events.
            application?.registerActivityLifecycleCallbacks(this)
            // An immediate launch needs either foreground flag and a still-live activity
            // reference.
            if (isResumed || hasLaunched) {
                if (currentActivity?.get() != null) {
                    Timber.d(
                        "start"
                    )
                    tryLaunch(currentActivity!!.get()!!)
                }
            }
            // The delay is the toggle's seconds times 1000; a toggle of 5 gives 5000 ms. It is
            // posted whether or not a launch was tried.
            mainHandler.postDelayed(
                MessageTaskRunnable(1),
                (PandoraToggle.controlBobtailWaitLaunchAppTime * 1000).toLong()

            )
        }
    }

    companion object {
        // Puts value under key and hands back result.
        @JvmStatic
        fun putAndReturn(value: Int, map: HashMap<Any?, Any?>, key: Int?, result: Int): Int? {
            // The caller's result is returned, not the value previously stored under key; a null
            // key is allowed by HashMap.
            map[key] = value
            return result
        }

        // Sends event with a single key/value parameter.
        @JvmStatic
        fun trackWithParam(key: String, value: Int?, tracker: EventTracker, event: Event) {
            // A null value is passed through into the single-entry map.
            val params = mapOf(key to value)
            tracker.trackWithMap(event, params)
        }
    }
}
