/*
 * Gathers per-url response time statistics for one round of HttpResponseTimeLoop. act adds samples
 * and the loop drains pendingEvents, and both hold interactor while they touch the map.
 */
package app.httpmonitor

import app.config.ConfigRepository
import app.events.Pandora
import app.events.PandoraManager
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope

class HttpResponseTimeMonitor(
    val pandoraManager: PandoraManager,
    val configRepository: ConfigRepository
) :
    CoroutineScope by CoroutineScope(Pandora.dispatcher) {

    val interactor = ReentrantLock()
    val pendingEvents = mutableMapOf<String, ResponseTimeRecord>()

    /**
     * Adds one finished request's time to its url's record for this round.
     */
    fun act(url: String, elapsedMs: Long) {
        interactor.lock()
        try {
            pendingEvents.getOrPut(url) { ResponseTimeRecord() }.add(elapsedMs)
        } finally {
            interactor.unlock()
        }
    }

    /** The response times of one url in one round: average, fastest and slowest. */
    class ResponseTimeRecord {
        private var count = 0L
        private var total = 0L
        var minTime = 0L
        var maxTime = 0L
        val avgTime: Long
            get() = if (count == 0L) 0L else total / count

        fun add(elapsedMs: Long) {
            // The first sample always becomes the minimum, because minTime starts at 0. For
            // example, samples 120, 80 and 200 give min 80, max 200 and average 400/3 = 133.
            minTime = if (count == 0L || elapsedMs < minTime) elapsedMs else minTime
            maxTime = if (elapsedMs > maxTime) elapsedMs else maxTime
            count++
            total += elapsedMs
        }
    }
}
