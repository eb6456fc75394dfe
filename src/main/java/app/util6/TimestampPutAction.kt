/*
 * Attach hook: stamps the item with the current time, replacing any earlier value.
 */
package app.util6

class TimestampPutAction<T>(private val tracker: LifecycleTimeTracker<T>) : Function2<T, Int, Unit> {
    override fun invoke(model: T, position: Int) {
        tracker.timestamps[model] = System.currentTimeMillis()
    }
}
