/*
 * Forwards each activity callback to every lifecycle item by calling onActivityStarted, ignoring
 * the class name argument.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import app.gametime.ActivityLifecycleBase

class ActivityItemsNotifier(
    private val items: ArrayList<ActivityLifecycleBase>
) : Function2<Activity, String, Unit> {
    override fun invoke(activity: Activity, className: String) {
        items.forEach { item ->
            item.onActivityStarted(activity)
        }
    }
}
