/*
 * Forwards every activity lifecycle event except save-instance-state to the shared
 * LifecycleTracker as a text label. For AppCompat activities it also attaches the tracker's
 * fragment callbacks on create and detaches them on destroy, so fragment events are reported only
 * while their host activity lives.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class ActivityLifecycleLogger(private val tracker: LifecycleTracker) : Application.ActivityLifecycleCallbacks {

    /**
     * Registration passes true, so fragments in nested child managers are reported through the
     * same callbacks.
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The saveState suffix appears only when the activity is recreated from a saved bundle; a
        // fresh create logs "onCreated " with a trailing space.
        tracker.log(activity, "onCreated " + if (savedInstanceState == null) "" else "saveState")
        (activity as? AppCompatActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(tracker.fragmentCallbacks, true)
    }

    override fun onActivityStarted(activity: Activity) {
        tracker.log(activity, "onStarted")
    }

    override fun onActivityResumed(activity: Activity) {
        tracker.log(activity, "onResumed")
    }

    override fun onActivityPaused(activity: Activity) {
        tracker.log(activity, "onPaused")
    }

    override fun onActivityStopped(activity: Activity) {
        tracker.log(activity, "onStopped")
    }

    /**
     * Saving state is not logged; a restore shows up as the saveState suffix on onCreated instead.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Unregistering here pairs with the registration in onActivityCreated, so the manager stops
     * calling the tracker for this activity.
     */
    override fun onActivityDestroyed(activity: Activity) {
        tracker.log(activity, "onDestroyed")
        (activity as? AppCompatActivity)?.supportFragmentManager?.unregisterFragmentLifecycleCallbacks(tracker.fragmentCallbacks)
    }

}
