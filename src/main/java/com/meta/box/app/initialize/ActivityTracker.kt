/*
 * Logs every Activity lifecycle callback to Bugly and into PageStateTracker's event cache and
 * pageStatus. It also keeps a weak reference to the activity most recently created or resumed. For
 * MainActivity it attaches a fragment lifecycle logger and removes it again when that activity is
 * destroyed. During a cold launch it logs the created activity and sets launchType to 6 when that
 * activity is not MainActivity and no launch type has been recorded yet.
 */
package com.meta.box.app.initialize

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.EventTracker
import com.meta.box.ui.main.MainActivity
import com.meta.box.util.extension.addOnDestroyListener
import com.tencent.bugly.crashreport.BuglyLog
import logging.Logger2
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        Companion.logLifecycle(
            activity, "Created", savedInstanceState?.let { "saveState" })
        // The reference is set on creation as well as on resume, so crash data can reach an
        // activity that has not resumed yet.
        PageStateTracker.currentActivity = WeakReference(activity)
        val isMainActivity = activity is MainActivity
        if (isMainActivity) {
            activity as MainActivity
            activity.supportFragmentManager.let { fragmentManager ->
                val callback = FragmentLifecycleLogger()
                // Passing true registers recursively, so fragments nested inside other fragments
                // are logged too.
                fragmentManager.registerFragmentLifecycleCallbacks(
                    callback, true
                )
                // Unregistering on destroy ties the logger's lifetime to this activity, so the
                // fragment manager does not keep the callback afterwards.
                activity.addOnDestroyListener(
                    FragmentCallbackUnregisterAction(
                        fragmentManager, callback
                    )
                )
            }
        }
        if (EventTracker.TimingStats.isColdLaunch) {
            Logger2.log(
                "ColdAppLaunch onActCreated ${activity.javaClass.simpleName}, ${savedInstanceState == null}"
            )
            // launchType is overwritten only while it is still 0, so a type recorded earlier is
            // kept.
            if (!isMainActivity && EventTracker.TimingStats.launchType == 0) {
                EventTracker.TimingStats.launchType = 6
            }
        }

    }

    override fun onActivityStarted(activity: Activity) {
        Companion.logLifecycle(activity, "Started", null)
    }

    override fun onActivityResumed(activity: Activity) {
        Companion.logLifecycle(activity, "Resumed", null)
        PageStateTracker.currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Companion.logLifecycle(activity, "Paused", null)
    }

    override fun onActivityStopped(activity: Activity) {
        Companion.logLifecycle(activity, "Stopped", null)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Companion.logLifecycle(activity, "SaveInstanceState", null)
    }

    override fun onActivityDestroyed(activity: Activity) {
        Companion.logLifecycle(activity, "Destroyed", null)
        // The reference is cleared only when the destroyed activity is the tracked one; if another
        // activity has resumed since, its reference stays.
        if (PageStateTracker.currentActivity.get() == activity) {
            PageStateTracker.currentActivity = WeakReference(null)
        }
    }

    companion object {
        private fun logLifecycle(activity: Activity, event: String, message: String?) {
            // This builds an entry such as "onActivityResumed com.x.FooActivity-12345". The
            // message is appended only when it is non-empty, for example "-saveState" for an
            // activity re-created with saved state.
            val log =
                if (message.isNullOrEmpty()) "onActivity$event ${activity.javaClass.name}-${activity.hashCode()}"
                else "onActivity$event ${activity.javaClass.name}-${activity.hashCode()}-$message"
            BuglyLog.d("Page-Activity", log)
            // The value 0 is unused and the key carries the event. An identical string is the same
            // key, so a repeat refreshes that entry instead of adding a new one.
            PageStateTracker.lruCache.put(log, 0)
            PageStateTracker.pageStatus = log
        }
    }
}
