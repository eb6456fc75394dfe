package app.event2

import app.events.PandoraConfig
import app.events.StatisticsEventSender
import app.pandora.KvCache
import app.support.createEvent
import java.util.concurrent.locks.ReentrantLock
import com.meta.pandora.data.entity.Event
import kotlinx.coroutines.CoroutineScope

/*
* Internal event sending and statistics
*/
class InternalEventSender(
    val kvCache: KvCache,
    private val eventConfig: PandoraConfig?,
    private val scope: CoroutineScope,
) {

    val configSource = StatisticsEventSender.Default
    val stats: RunningStats = InternalEventSender.RunningStats()
    private var totalElapsed: Long = 0
    var count: Long = 0

    companion object {
        val APP_START: Event = Event(
            "pandora_app_start",
            ""
        )
        val APP_LAUNCH: Event = Event(
            "pandora_app_launch",
            ""
        )
        val ACTIVATION: Event = Event(
            "pandora_activation",
            ""
        )
        val PUSH_LOG_STATISTICS: Event = Event(
            "pandora_push_log_statistics",
            ""
        )
        val SWITCH_FOREGROUND: Event = Event(
            "pandora_switch_foreground",
            ""
        )
        val SWITCH_BACKGROUND: Event = Event(
            "pandora_switch_background",
            ""
        )
        val PARAMS_BANNED: Event = createEvent(
            "pandora_event_params_banned",
            "",
            "event_domain_changed",
            ""
        )
    }

    /**
     * APP_START is sent once per instance, at construction, carrying process-type params.
     */
    init {
        configSource.send(APP_START, ProcessTypeParamsSetter(this))
    }

    /**
     * Running duration totals; every update is guarded by lock so concurrent callers do not
     * interleave.
     */
    class RunningStats {
        val guard: ReentrantLock =
            ReentrantLock()
        var average: Long = 0
        var minDuration: Long = 0
        var maxDuration: Long = 0
        var updated: Boolean = false
        var totalDuration: Long = 0
        /**
         * count starts at 1, so the first update divides by 2. For example, a single update of 100
         * gives an average of 50.
         */
        var count: Long = 1

        fun update(duration: Long) {
            guard.lock()
            try {
                this.count++
                this.totalDuration += duration
                this.average = totalDuration / count
                // A minimum of 0 means none recorded yet, so a real duration of 0 is replaced by
                // the next update.
                this.minDuration = if (minDuration == 0L || duration < minDuration) duration else minDuration
                this.maxDuration = if (duration > maxDuration) duration else maxDuration
                this.updated = true
            } finally {
                guard.unlock()
            }
        }

    }
}
