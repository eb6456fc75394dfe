/*
 * Loops forever in the monitor's own scope. After each interval it takes and clears the pending
 * per-url records under the lock, then sends one response time event per url with its average,
 * minimum and maximum.
 */
package app.httpmonitor

import app.pandora.Log2
import kotlinx.coroutines.delay

suspend fun HttpResponseTimeMonitor.HttpResponseTimeLoop() {
    if (Log2.isDebug)  Log2.logger.d(Log2.TAG, "start HttpResponseTimeMonitor looper")

    // The interval is read again after every round, so a config change takes effect from the next
    // wait.
    var nextInterval = configRepository.getMonitorStrategy().sdk_http_response_analysis_interval ;

    do {
        delay(nextInterval)

        if (Log2.isDebug)  Log2.logger.d(
            Log2.TAG,
            "send ${pendingEvents.size} http response time event,interval:$nextInterval ms"
        )

        //保证仅在lock同步块中进行操作列表
        interactor.lock()
        // Events are sent from a copy outside the lock, so act waits only while the map is copied
        // and cleared.
        val eventsToSend = try {
            pendingEvents.toMap().also {
                pendingEvents.clear()
            }
        } finally {
            interactor.unlock()
        }

        if (eventsToSend.isNotEmpty()) {
            for ((url, report) in eventsToSend) {
                pandoraManager.sendEvent(MonitorEvent.responseTimeEvent) {
                    realPut("url", url)
                    realPut("avg_time", report.avgTime)
                    realPut("min_time", report.minTime)
                    realPut("max_time", report.maxTime)
                }
            }
        }

        nextInterval = configRepository.getMonitorStrategy().sdk_http_response_analysis_interval ;

    } while (true)
}
