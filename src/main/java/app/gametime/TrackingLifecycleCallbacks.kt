/*
 * Forwards activity and application events to AppRuntime.activityStage(), each inside runCatching
 * so a failure is dropped rather than thrown into the lifecycle dispatch.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import app.delegate.AppRuntime

class TrackingLifecycleCallbacks : ActivityLifecycleBase() {

    override fun onActivityPreDestroyed(activity: Activity) {
        runCatching {
            AppRuntime.activityStage().recordActivity(activity)
            AppRuntime.activityStage().flush()
        }
    }

    override fun onApplicationCreated(application: Application) {
        runCatching {
            // Runs attach, initialize and start in order in one runCatching, so an exception in an
            // early step skips the later ones.
            AppRuntime.activityStage().attach(application)
            AppRuntime.activityStage().initialize(application)
            AppRuntime.activityStage().start()
        }
    }

    override fun onApplicationLowMemory(application: Application) {
        runCatching {
            AppRuntime.activityStage().lowMemory(application)
        }
    }
}
