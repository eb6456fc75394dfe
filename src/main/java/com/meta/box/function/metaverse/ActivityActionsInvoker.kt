/*
 * Calls onActivityPreDestroyed with the given activity on each held lifecycle action, in list
 * order, and ignores the string argument.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import app.gametime.ActivityLifecycleBase

class ActivityActionsInvoker(val actions: ArrayList<ActivityLifecycleBase>) : Function2<Activity, String, Unit> {
    override fun invoke(activity: Activity, ignored: String) {
        actions.forEach { it.onActivityPreDestroyed(activity) }
    }
}
