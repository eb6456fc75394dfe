/*
 * Forwards each call to every listener's onActivityPostDestroyed with the given activity, ignoring
 * the string argument.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import app.gametime.ActivityLifecycleBase

class ActivityResumeNotifier(private val listeners: ArrayList<ActivityLifecycleBase>) : (Activity, String) -> Unit {

    override fun invoke(activity: Activity, p2: String) {
        listeners.forEach { it.onActivityPostDestroyed(activity) }
    }
}
