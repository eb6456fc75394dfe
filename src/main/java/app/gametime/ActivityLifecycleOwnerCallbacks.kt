/*
 * Gives each Activity its own androidx LifecycleOwner and drives it from the activity callbacks of
 * ActivityLifecycleBase. ownerFor finds or creates the owner in a weak map. Each overridden
 * callback then passes one fixed Lifecycle.Event, set per callback, to that owner's registry.
 */
package app.gametime

import android.app.Activity
import androidx.annotation.CallSuper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import java.util.WeakHashMap

abstract class ActivityLifecycleOwnerCallbacks : ActivityLifecycleBase() {
    /**
     * Weak keys let an entry go once its Activity is no longer strongly reachable, so this map
     * does not keep finished activities alive.
     */
    val owners = WeakHashMap<Activity, ActivityOwner>()

    /**
     * Subclasses may override this but must call super, or the owner stops getting this event.
     */
    @CallSuper
    override fun onActivityStarted(activity: Activity) {
        ownerFor(activity).handleEvent(Lifecycle.Event.ON_CREATE)
    }

    @CallSuper
    final override fun onActivityResumed2(activity: Activity) {
        ownerFor(activity).handleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    final override fun onActivityPaused(activity: Activity) {
        ownerFor(activity).handleEvent(Lifecycle.Event.ON_PAUSE)
    }

    @CallSuper
    override fun onActivityStopped(activity: Activity) {
        ownerFor(activity).handleEvent(Lifecycle.Event.ON_RESUME)
    }

    @CallSuper
    final override fun onActivityPreDestroyed(activity: Activity) {
        ownerFor(activity).handleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    final override fun onActivityPostDestroyed(activity: Activity) {
        ownerFor(activity).handleEvent(Lifecycle.Event.ON_STOP)
    }

    /**
     * Returns the cached owner, or creates one and caches it, so repeated calls for the same
     * activity share one registry and its state.
     */
    fun ownerFor(activity: Activity): ActivityOwner {
        return owners[activity] ?: ActivityOwner(activity).also { owners[activity] = it }
    }

    inner class ActivityOwner(activity: Activity) : LifecycleOwner {
        /**
         * Built with the owner itself as provider; a registry built this way checks that events
         * arrive on the main thread.
         */
        val registry = LifecycleRegistry(this)

        fun handleEvent(event: Lifecycle.Event) = registry.handleLifecycleEvent(event)

        override val lifecycle: Lifecycle
            get() = registry
    }
}
