/*
 * Runs an endless loop that may send a push-log statistics event, then clears sender.stats and
 * sleeps. The interval comes from the monitor strategy in ConfigRepository. The nested setter
 * fills the event with the remaining quota count and the delay figures from sender.stats. The loop
 * ends only when the coroutine is cancelled.
 */
package app.event2

import java.util.concurrent.locks.ReentrantLock
import com.meta.pandora.data.entity.Params
import app.config.ConfigRepository
import kotlinx.coroutines.delay

class PushLogLooperCoroutine(
    private val quota: EventStore,
    private val sender: InternalEventSender,
    private val statistics: ConfigRepository,
) {
    suspend operator fun invoke() {
        while (true) {
            val remainingCount = quota.count()
            val stats = sender.stats
            // If the count is 0 and updated is false, nothing is sent, but the stats are still
            // reset and the loop still waits.
            if (remainingCount > 0L || stats.updated) {
                sender.configSource.build(InternalEventSender.PUSH_LOG_STATISTICS, PushLogStatsParamsSetter(remainingCount, sender))
            }
            // Reset the delay statistics for the next interval.
            val guard: ReentrantLock = stats.guard
            // The reset runs under stats.guard so that other holders of the lock see either the
            // old values or all zeros.
            guard.lock()
            try {
                stats.average = 0L
                stats.minDuration = 0L
                stats.maxDuration = 0L
                stats.totalDuration = 0L
                stats.count = 0L
                stats.updated = false
            } finally {
                guard.unlock()
            }
            // The interval is reread on every pass, so a config change takes effect after the
            // current sleep.
            delay(statistics.getMonitorStrategy().sdk_statistics_push_interval)
        }
    }
    /**
     * remainingCount is fixed when the setter is constructed, but the delay figures are read from
     * sender.stats each time invoke runs.
     */
    class PushLogStatsParamsSetter(
        private val remainingCount: Long,
        private val sender: InternalEventSender,
    ) : (Params) -> Unit {

        override operator fun invoke(params: Params) {
            params.realPut("remaining_counts", remainingCount)
            params.realPut("delay_avg", sender.stats.average)
            params.realPut("delay_min", sender.stats.minDuration)
            params.realPut("delay_max", sender.stats.maxDuration)
        }
    }
}
