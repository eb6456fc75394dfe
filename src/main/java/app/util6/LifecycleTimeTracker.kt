/*
 * Tracks, for each adapter item, the time it became visible while the owner is resumed, and passes
 * the item and that start time to callback. Attaching an item stores the current time, and
 * detaching removes the entry and reports it. Pausing reports every pending time and sets it to
 * null. Resuming gives only the null entries a fresh time, so a paused span is not reported twice.
 */
package app.util6

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ui.base.BaseDifferAdapter

class LifecycleTimeTracker<T>(
    val lifecycleOwner: LifecycleOwner,
    adapter: BaseDifferAdapter<T, *>,
    val callback: (T, Long) -> Unit
) {
    val timestamps = HashMap<T, Long?>()

    init {
        lifecycleOwner.lifecycle.observe(onResume = {
            if (it.lifecycle.currentState == Lifecycle.State.RESUMED) {  //有上报时，保留原值
                timestamps.entries.forEach { e ->
                    if (e.value == null) {
                        e.setValue(System.currentTimeMillis())
                    }
                }
            }
        }, onPause = {
            if (it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) == false) {
                flushAndKeep()
            }
        })
        adapter.addAttachListener(TimestampPutAction<T>(this))
        adapter.addDetachListener(RemoveTimestampAction<T>(this))
    }

    fun flushAndKeep() {
        if (timestamps.isEmpty()) return
        // Loops over a copy of the keys, so callback may change the map without breaking the
        // iteration.
        timestamps.keys.toList().forEach { key ->
            val timestamp = timestamps[key]
            timestamp?.let { callback(key, timestamp) }
            // Keeps the key with a null value, so the item is timed again on resume instead of
            // being forgotten.
            timestamps[key] = null
        }
    }

    fun flush() {
        if (timestamps.isEmpty()) return
        timestamps.keys.toList().forEach { key ->
            val timestamp = timestamps[key]
            timestamp?.let { callback(key, timestamp) }
        }
        timestamps.clear()
    }

    fun refreshAll() {
        if (timestamps.isEmpty()) return
        val now = System.currentTimeMillis()
        timestamps.keys.forEach {
            timestamps[it] = now
        }
    }
}
