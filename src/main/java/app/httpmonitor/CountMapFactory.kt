/*
 * Creates a new empty count map on each call, for use as a lazy initializer.
 */
package app.httpmonitor

object CountMapFactory : () -> MutableMap<MonitorEvent, Int> {

    override fun invoke(): MutableMap<MonitorEvent, Int> {
        return mutableMapOf()
    }
}
