/*
 * Fans out application, activity and broadcast events to registered game delegates. Delegates
 * registered as global go to a shared registry under a plugin name. The others are stored here,
 * one per class name. Each annotated static entry point logs the event and forwards it to every
 * locally stored delegate. Global delegates never receive these calls from this object. A delegate
 * only sees events that arrive after it is stored.
 */
package com.meta.box.plugin.delegate

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Bundle

import androidx.annotation.Keep

import base.shared.component.game.delegate.GameDelegateLifecycle
import base.shared.component.game.delegate.GameDelegateRegistry

import com.meta.p4n.tags.ActivityDelegate
import com.meta.p4n.tags.ApplicationDelegate
import com.meta.p4n.tags.BroadcastIntentDelegate
import com.meta.p4n.tags.enums.delegate.ActivityTiming
import com.meta.p4n.tags.enums.delegate.ApplicationTiming
import com.meta.p4n.trace.L

import kotlin.jvm.JvmStatic

@Keep
object GameDelegateManager {

    const val TAG = "GameDelegateManagerV2"

    /**
     * Keyed by the delegate's class name. mutableMapOf keeps insertion order, so delegates are
     * called in the order they were first registered.
     */
    private val delegateLifecycleMap = mutableMapOf<String, GameDelegateLifecycle>()

    /**
     * With the defaults, the delegate goes to the shared registry with an empty plugin name. Pass
     * global = false to have this object dispatch the events to it.
     */
    fun registerDelegate(
        delegateLifecycle: GameDelegateLifecycle,
        global: Boolean = true,
        pluginName: String = ""
    ) {
        L.d(TAG, "registerDelegate", delegateLifecycle::class.java.name)
        // global delegates go to the shared registry, others are kept here once per class
        if (global) {
            GameDelegateRegistry.register(pluginName, delegateLifecycle)
        } else {
            val key = delegateLifecycle::class.java.name
            // A later instance of an already stored class is ignored and the first one stays. For
            // example, registering two instances of one class leaves a single entry that points to
            // the first.
            if (!delegateLifecycleMap.containsKey(key)) {
                delegateLifecycleMap[key] = delegateLifecycle
            }
        }
    }

    /**
     * Action, component and extras may each be null and are passed unchanged to each local
     * delegate.
     */
    @BroadcastIntentDelegate
    @JvmStatic
    fun onIntent(action: String?, component: ComponentName?, extra: Bundle?) {
        L.d(TAG, "onIntent", action)
        delegateLifecycleMap.entries.forEach {
            it.value.onIntent(action, component, extra)
        }
    }

    /**
     * Called at the after-created application timing. A delegate stored after this point never
     * gets the call.
     */
    @ApplicationDelegate(timing = ApplicationTiming.AFTER_CREATED)
    @JvmStatic
    fun onApplicationAfter(application: Application) {
        L.d(TAG, "onApplicationAfter", application.packageName)
        delegateLifecycleMap.entries.forEach {
            it.value.onApplicationAfter(application)
        }
    }

    /**
     * Called at the before-created timing, so only delegates stored before the application is
     * created receive it.
     */
    @ApplicationDelegate(timing = ApplicationTiming.BEFORE_CREATED)
    @JvmStatic
    fun onApplicationBefore(application: Application) {
        L.d(TAG, "onApplicationBefore", application.packageName)
        delegateLifecycleMap.entries.forEach {
            it.value.onApplicationBefore(application)
        }
    }

    /**
     * This and the activity handlers below share one pattern: log the activity class name, then
     * call the matching method on each local delegate.
     */
    @ActivityDelegate(timing = ActivityTiming.CREATE)
    @JvmStatic
    fun onCreate(activity: Activity) {
        L.d(TAG, "onCreate", activity.javaClass.name)
        delegateLifecycleMap.entries.forEach {
            it.value.onCreate(activity)
        }
    }

    @ActivityDelegate(timing = ActivityTiming.STOP)
    @JvmStatic
    fun onStop(activity: Activity) {
        L.d(TAG, "onStop", activity.javaClass.name)
        delegateLifecycleMap.entries.forEach {
            it.value.onStop(activity)
        }
    }

    @ActivityDelegate(timing = ActivityTiming.DESTROY)
    @JvmStatic
    fun onDestroy(activity: Activity) {
        L.d(TAG, "onDestroy", activity.javaClass.name)
        delegateLifecycleMap.entries.forEach {
            it.value.onDestroy(activity)
        }
    }


    @ActivityDelegate(timing = ActivityTiming.PAUSE)
    @JvmStatic
    fun onPause(activity: Activity) {
        L.d(TAG, "onPause", activity.javaClass.name)
        delegateLifecycleMap.entries.forEach {
            it.value.onPause(activity)
        }
    }

    @ActivityDelegate(timing = ActivityTiming.RESUME)
    @JvmStatic
    fun onResume(activity: Activity) {
        L.d(TAG, "onResume", activity.javaClass.name)
        delegateLifecycleMap.entries.forEach {
            it.value.onResume(activity)
        }
    }

    @ActivityDelegate(timing = ActivityTiming.START)
    @JvmStatic
    fun onStart(activity: Activity) {
        L.d(TAG, "onStart", activity.javaClass.name)
        delegateLifecycleMap.entries.forEach {
            it.value.onStart(activity)
        }
    }
}
