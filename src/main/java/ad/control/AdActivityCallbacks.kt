/*
 * Initialises an ad provider when one of its activities is restored from saved state. An activity
 * matches when its class name starts with a package prefix from AdManager.sdkPackageMap, and the
 * mapped name is passed to AdRegistry.initProvider. The hook runs in onActivityPreCreated on API
 * 29 and above, and in onActivityCreated below that, so it runs once per creation. If
 * initialisation fails, MainActivity is started and the restored activity is finished; success is
 * only logged.
 */
package ad.control

import lorveno.AdCallback
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.meta.box.ui.main.MainActivity
import logging.Logger2
import adregistry.AdRegistry

class AdActivityCallbacks(val application: Application) :
    Application.ActivityLifecycleCallbacks {
    /**
     *  sdk初始化
     */
    fun initSdkForActivity(activity: Activity, savedInstanceState: Bundle?) {
        // A first launch passes a null bundle and returns here, so only activities re-created from
        // saved state reach the prefix check.
        if (savedInstanceState == null) return
        AdManager.sdkPackageMap.forEach {
            // Prefix match on the fully qualified class name. Every entry whose key matches
            // triggers its own initProvider call, and the map's iteration order is unspecified.
            if (activity::class.java.name.startsWith(it.key)) {
                val initLog = it.value
                Logger2.debug("checkSdkInit ${it.value} ${activity::class.java.name}")
                AdRegistry.getInstance().initProvider(
                    initLog,
                    object : AdCallback {
                        override fun onFailed(code: Int, msg: String?) {
                            Logger2.debug("$initLog checkSdkInit onInitFail $code, $msg")
                            // runCatching swallows any exception from starting MainActivity or
                            // finishing the activity, so a failed recovery does not propagate out
                            // of the callback.
                            runCatching {
                                val context: Context = application
                                context.startActivity(Intent(context, MainActivity::class.java)
                                    .apply {
                                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        // The context is the Application, which is never an
                                        // Activity, so NEW_TASK is always added; Android requires
                                        // it when starting an activity from a non-Activity
                                        // context.
                                        if (context !is Activity) {
                                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                        }
                                    }
                                )
                                // Closes the restored activity whose provider failed, leaving
                                // MainActivity as the visible screen.
                                activity.finish()
                            }
                        }

                        override fun onSuccess() {
                            Logger2.debug("$initLog checkSdkInit onInitSuccess")
                        }

                    })

            }
        }

    }

    /**
     * The pre-created callback exists only from API 29, which is why the version check below pairs
     * with the opposite check in onActivityCreated.
     */
    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityPreCreated(activity, savedInstanceState)
        /**
         * Added in API level 29
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            initSdkForActivity(activity, savedInstanceState)
        }

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            initSdkForActivity(activity, savedInstanceState)
        }
    }

    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

}
