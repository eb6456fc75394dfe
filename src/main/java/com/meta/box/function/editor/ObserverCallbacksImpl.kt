/*
 * Holds callbacks for a MainActivity and drops them all when it is destroyed. The constructor
 * registers the instance as a lifecycle observer. addCallback stores entries under a lock shared
 * by every instance, and ON_DESTROY unregisters and clears the map under that same lock.
 */
package com.meta.box.function.editor

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meta.box.ui.main.MainActivity

internal class ObserverCallbacksImpl<T>(private val owner: MainActivity) : LifecycleEventObserver {

    init {
        owner.lifecycle.addObserver(this)
    }

    companion object {
        private val lock = Any()
    }

    val callbacks = mutableMapOf<Any, T>()

    /** Keeps [callback] for [minState] (the key pairs both) until the owner is destroyed. */
    fun addCallback(minState: Lifecycle.State, callback: T) {
        synchronized(lock) {
            // Because the key pairs state and callback, one callback can be kept once for each
            // state, and adding the same pair again only replaces that entry.
            callbacks[minState to (callback as Any)] = callback
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_DESTROY) return

        synchronized(lock) {
            owner.lifecycle.removeObserver(this)
            callbacks.clear()
        }
    }

}
