/*
 * Suspends until the monitor's channel accepts the given failure event.
 */
package app.httpmonitor

internal suspend fun MonitorImpl.sendBizCode(bizCode: HttpFailureEvent) {
    channel.send(bizCode)
}
