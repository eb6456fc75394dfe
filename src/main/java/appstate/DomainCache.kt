package appstate

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * What the float windows know of the app's activities, kept up by FloatLifecycleCallbacks: how
 * many are started (none means the app is in the background) and the last one resumed.
 */
object DomainCache {
    var startedCount: Int = 0

    var activityRef: WeakReference<Activity>? = null
}
