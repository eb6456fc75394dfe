package app.util6

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle callback that calls `flushAndKeep()` on the given [LifecycleTimeTracker].
 *
 * @param callback The [LifecycleTimeTracker] instance to be flushed.
 */
internal class LifecycleFlushCallback(
    private val callback: LifecycleTimeTracker<Any>
) : Function1<LifecycleOwner, Unit> {
    override fun invoke(p1: LifecycleOwner) {
        callback.flushAndKeep()
    }
}
