/*
 * Forwards each call to every listener's onActivityPaused with the given activity, ignoring the
 * string argument.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import app.gametime.ActivityLifecycleBase

class ActivityStartNotifier(private val listeners: ArrayList<ActivityLifecycleBase>) : (Activity, String) -> Unit {

    override fun invoke(activity: Activity, p2: String) {
        listeners.forEach { it.onActivityPaused(activity) }
    }
}
