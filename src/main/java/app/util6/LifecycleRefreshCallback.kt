package app.util6

import androidx.lifecycle.LifecycleOwner

/**
 * A lifecycle callback that calls `refreshAll` on the given [LifecycleTimeTracker].
 *
 * @param callback The time tracker instance that will be refreshed.
 */
internal class LifecycleRefreshCallback(
    private val callback: LifecycleTimeTracker<Any>
) : Function1<LifecycleOwner, Unit> {
    override fun invoke(p1: LifecycleOwner) {
        callback.refreshAll()
    }
}
