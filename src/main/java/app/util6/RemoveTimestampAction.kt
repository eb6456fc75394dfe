/*
 * Detach hook: drops the item's entry and reports its time, unless the time is null.
 */
package app.util6

class RemoveTimestampAction<T>(private val tracker: LifecycleTimeTracker<T>) : Function2<T, Int, Unit> {
    override fun invoke(model: T, position: Int) {
        tracker.timestamps.remove(model)?.let {
            tracker.callback(model, it)
        }
    }
}
