/*
 * Reports each activity launch to LaunchReporter: once on creation with the activity's own intent,
 * and for BaseActivity2 screens again for each intent its intentCallback delivers.
 */
package app.analytics

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ui.base.BaseActivity2
import app.util6.ActivityLifecycleAdapter

class LaunchCallbacks(private val tracker: LaunchReporter) : ActivityLifecycleAdapter() {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val activityName = activity.javaClass.simpleName
        if (activity is BaseActivity2) {
            // Report again whenever the activity receives a new intent
            activity.intentCallback.observe(activity) { intent: Intent? ->
                                tracker.reportLaunch(activity, activityName, intent, true)
            }
        }

                // Runs for every activity with needReplace false, because activity.intent is
                // already the launch intent here.
                tracker.reportLaunch(activity, activityName, activity.intent, false)
    }
}
