/*
 * Logs every activity lifecycle callback and keeps a weak reference to the activity most recently
 * created or resumed. Callbacks arrive only after this object is registered as an application's
 * lifecycle listener.
 */
package app.util5

import android.app.Activity
import android.app.Application
import android.os.Bundle
import logging.Logger2
import java.lang.ref.WeakReference

object ActivityTracker :
    Application.ActivityLifecycleCallbacks {
    /**
     * Null until the first activity is created. Pause, stop and destroy leave it as is, so get()
     * can return null once that activity is collected.
     */
    @JvmField
    var currentActivity: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Logger2.instance.d("onActivityCreated: $activity")
        currentActivity = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        Logger2.instance.d("onActivityStarted: $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        Logger2.instance.d("onActivityResumed: $activity")
        currentActivity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        Logger2.instance.d("onActivityPaused: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        Logger2.instance.d("onActivityStopped: $activity")
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        Logger2.instance.d("onActivityDestroyed: $activity")
    }
}
