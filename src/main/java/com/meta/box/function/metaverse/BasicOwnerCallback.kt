/*
 * Delivers values to ChangeObserver entries tied to one LifecycleOwner. Observers are called
 * directly only when the owner is resumed and the caller is on the main thread. From other threads
 * the value is stored in postedValue and dispatchRunnable is posted to the main looper. While the
 * owner is not resumed, the value waits in pendingValue and is replayed on ON_RESUME to entries
 * whose flag is true. Changes to the callback set and each dispatch decision run under LOCK.
 */
package com.meta.box.function.metaverse

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.editor.avatar.ChangeObserver

class BasicOwnerCallback<T>(
    private val owner: LifecycleOwner
) : LifecycleEventObserver {
    companion object {
        /**
         * One lock shared by every instance, so a dispatch in one instance waits for work in any
         * other.
         */
        val LOCK = Any()
    }

    init {
        owner.lifecycle.addObserver(this)
    }

    private val handler = Handler(Looper.getMainLooper())
    val callbacks = LinkedHashSet<CallbackEntry<T>>()

    private val dispatchRunnable = BasicOwnerCallbackNotifier(this)
    /**
     * Holds only the latest value, so a second dispatch while the owner is not resumed overwrites
     * the first.
     */
    private var pendingValue : T? = null
    var postedValue : T? = null

    fun addCallback(flag: Boolean, observer: ChangeObserver) {
        synchronized(LOCK) {
            callbacks.add(CallbackEntry(flag, observer))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun dispatchValue(value: Float?) {
        synchronized(LOCK) {
            if (owner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                if (Looper.getMainLooper().thread == Thread.currentThread()) {
                    val it = callbacks.iterator()
                    while (it.hasNext()) {
                        val entry = it.next()
                        entry.observer.onChanged(value)
                    }
                } else {
                    postedValue = value as T?
                    handler.post(dispatchRunnable)
                }
            } else {
                pendingValue = value as T?
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> synchronized(LOCK) {
                // 恢复时只把挂起的值分发给 flag 为 true 的回调
                pendingValue?.let { value ->
                    callbacks.filter { it.flag }.forEach { it.observer.onChanged(value) }
                }
                // Cleared even when nothing was pending, so a held value is replayed at most once.
                pendingValue = null
            }

            // Drops posted dispatches that have not run yet, so a value posted just before pausing
            // is not delivered.
            Lifecycle.Event.ON_PAUSE -> handler.removeCallbacksAndMessages(null)
            Lifecycle.Event.ON_DESTROY -> {
                handler.removeCallbacksAndMessages(null)
                synchronized(LOCK) {
                    callbacks.clear()
                }
            }

            else -> {}
        }
    }
}
