/*
 * Forwards activity starts and the low-memory callback to the object held by
 * FcmLifecycleHolder.fcmLazy, inside runCatching so any exception from creating or calling it is
 * dropped.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import app.delegate.FcmLifecycleHolder

class MetaLifecycleDelegate : ActivityLifecycleBase() {
    override fun onActivityStarted(activity: Activity) {
        runCatching {
            FcmLifecycleHolder.fcmLazy.value.supplement(activity)
        }
    }

    override fun onApplicationLowMemory(application: Application) {
        runCatching {
            FcmLifecycleHolder.fcmLazy.value.initialize(application)
        }
    }
}
