/*
 * Records cold-launch timestamps in EventTracker.TimingStats and logs how long the attach and
 * create phases take. attachBaseContext attaches the base context first. On an Android R preview
 * build it does this by reflection, and elsewhere through the normal super call. It then creates
 * and starts AppStartup. onCreate runs after it and needs AppHelpers.processInfo to be set by
 * then, or it fails with IllegalStateException. It then runs the project named "onCreate" and
 * finally calls Bootstrap.init with the base context.
 */
package com.meta.box

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import app.startup3.AppStartup
import logging.Logger2
import bootstrap.Bootstrap
import kotlin.jvm.internal.AppHelpers
import app.analytics.EventTracker
import reflection.ActivityThreadCache
import timber.log.Timber

class MetaApp : Application() {

    private lateinit var applicationLifecycle: AppStartup

    override fun attachBaseContext(base: Context) {
        EventTracker.TimingStats.splashStartTime=System.currentTimeMillis()
        // Each stamp takes its own clock reading; appCreateTime is the start point for both the
        // attach cost and the init cost logged later.
        EventTracker.TimingStats.appCreateTime=System.currentTimeMillis()
        Timber.d("ColdAppLaunch appAttachBefore")
        // On this branch super.attachBaseContext is only called if reflection fails. mBase and
        // ActivityThread.mInitialApplication are set directly, and any Exception stops the steps
        // where it occurs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R && Build.VERSION.PREVIEW_SDK_INT != 0) {
            try {
                // The ActivityThread class and instance are cached in ActivityThreadCache, so
                // later calls skip the lookup. If either lookup fails it stays null, the !! below
                // then throws NullPointerException, and the catch at 53 falls back to super.
                if (ActivityThreadCache.currentActivityThread == null) {
                    try {
                        if (ActivityThreadCache.activityThreadClass == null) {
                            try {
                                ActivityThreadCache.activityThreadClass = Class.forName("android.app.ActivityThread")
                            } catch (e: Throwable) {
                                Timber.e(e)
                            }
                        }
                        // invoke(null) because currentActivityThread is a static method.
                        ActivityThreadCache.currentActivityThread = ActivityThreadCache.activityThreadClass!!
                            .getDeclaredMethod("currentActivityThread").invoke(null)
                    } catch (e: Throwable) {
                        Timber.e(e)
                    }
                }
                val currentActivityThread = ActivityThreadCache.currentActivityThread!!
                val initialApplicationField =
                    currentActivityThread.javaClass.getDeclaredField("mInitialApplication")
                // Turns off access checks so set works on this non-public field; the same is done
                // for mBase below.
                initialApplicationField.isAccessible = true
                initialApplicationField.set(currentActivityThread, this)

                val contextWrapperField = ContextWrapper::class.java.getDeclaredField("mBase")
                contextWrapperField.isAccessible = true
                contextWrapperField.set(this, base)
            } catch (e: Exception) {
                Timber.e(e)
                super.attachBaseContext(base)
            }
        } else {
            super.attachBaseContext(base)
        }
        // applicationLifecycle is lateinit and assigned only here, so it exists from attach
        // onward.
        applicationLifecycle = AppStartup(this)
        applicationLifecycle.start()
        EventTracker.TimingStats.appCreateEndTime=System.currentTimeMillis()

        // For example, appCreateTime 1000 and appCreateEndTime 1250 log an attach cost of 250 ms.
        Timber.d("ColdAppLaunch appAttachAfter attach cost:${EventTracker.TimingStats.appCreateEndTime-EventTracker.TimingStats.appCreateTime}")
    }

    override fun onCreate() {
        // isColdLaunch is only read here; when it is false no timing is recorded in onCreate.
        if(EventTracker.TimingStats.isColdLaunch) {
            EventTracker.TimingStats.splashActivityCreateTime=System.currentTimeMillis()
            Timber.d("ColdAppLaunch appCreateBefore attachAfter to createBefore cost:${EventTracker.TimingStats.splashActivityCreateTime-EventTracker.TimingStats.appCreateEndTime}")
        }
        super.onCreate()
        Logger2.debug("MetaApplicationLifecycle", "onCreate")
        val processInfo = checkNotNull(AppHelpers.processInfo) { "startup has not been started" }
        val project = processInfo.findProject("onCreate")
        // The timestamp at 79 is taken after this call returns, so the create cost includes it.
        project.startRunBlocking()
        Logger2.info("MetaApplicationLifecycle", "onCreate")
        if(EventTracker.TimingStats.isColdLaunch) {
            EventTracker.TimingStats.splashActivityShowTime=System.currentTimeMillis()
            Timber.d("ColdAppLaunch appCreateAfter create cost:${EventTracker.TimingStats.splashActivityShowTime-EventTracker.TimingStats.splashActivityCreateTime}")
            // Spans from the start of attach to the end of onCreate work, e.g. 1000 to 1800 gives
            // 800 ms.
            Timber.d("ColdAppLaunch appCreateAfter init cost:${EventTracker.TimingStats.splashActivityShowTime-EventTracker.TimingStats.appCreateTime}")


        }
        try {
            // Runs after the timing logs, so its cost is not in any logged figure.
            Bootstrap.init(baseContext)
        } catch (e: Throwable) {
        }

    }

    override fun onTerminate() {
        super.onTerminate()
    }
}
