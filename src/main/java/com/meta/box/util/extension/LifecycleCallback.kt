/*
 * Holds a set of callbacks that can be tied to a LifecycleOwner and called all together. observe
 * must run on the main thread; it adds the callback and removes it when the owner is destroyed.
 * Because the store is a set, a callback observed for two owners has only one entry, and the first
 * owner's destroy removes it for both.
 */
package com.meta.box.util.extension

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

class LifecycleCallback<Callback>() {

    companion object {
        private val mainThread = lazy { Looper.getMainLooper().thread }
    }

    /**
     * Created on first access. Copy-on-write iteration runs over a snapshot, so a callback may add
     * or remove callbacks while being dispatched. Duplicate callbacks are ignored.
     */
    private val observers = lazy { CopyOnWriteArraySet<Callback>() }
    val obs: CopyOnWriteArraySet<Callback> get() = observers.value

    fun observe(owner: LifecycleOwner, callback: Callback) {
        if (mainThread.value != Thread.currentThread()) {
            throw Exception("observe must main thread")
        }
        // An owner that is already destroyed would never send ON_DESTROY, so the callback is not
        // added at all.
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.lifecycle.removeObserver(this)
                    remove(callback)
                }
            }
        }
        add(callback)
        owner.lifecycle.addObserver(observer)
    }

    fun add(callback: Callback) {
        obs.add(callback)
    }

    fun remove(callback: Callback) {
        obs.remove(callback)
    }

    fun forEach(block: (Callback) -> Unit) {
        obs.forEach(block)
    }

    /**
     * Runs block on every callback at once, on the calling thread.
     */
    fun dispatch(block: Callback.() -> Unit) {
        forEach(block)
    }

    fun runOnMainThread(block: Callback.() -> Unit) {
        // The set is read when the runnable runs, not when it is posted, so changes made in
        // between are seen.
        val runnable = Runnable { forEach(block) }
        if (mainThread.value == Thread.currentThread()) {
            runnable.run()
        } else {
            // Off the main thread, the work is posted through GlobalScope on Dispatchers.Main, and
            // this method returns before any callback runs.
            GlobalScope.launch(Dispatchers.Main) {
                runnable.run()
            }
        }
    }
}
