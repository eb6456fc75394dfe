/*
 * Tracks activity lifecycle app-wide through a shared companion: a weak reference to the activity
 * most recently created or resumed, and a counter raised on each start and lowered on each stop,
 * so it holds started minus stopped activities.
 */
package com.meta.box.data.interactor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        // The reference is weak so the holder never keeps a finished activity from being
        // collected; destroy does not clear it.
        TopActivityHolder.topActivity = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        TopActivityHolder.topActivity = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        TopActivityHolder.count.incrementAndGet()
    }

    override fun onActivityStopped(activity: Activity) {
        TopActivityHolder.count.decrementAndGet()
    }

    companion object TopActivityHolder {
        @JvmStatic
        var topActivity: WeakReference<Activity>? = null

        @JvmField
        val count = AtomicInteger()
    }
}
