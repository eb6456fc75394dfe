package app.event2

import app.events.PandoraConfig
import app.config.ConfigRepository
import app.events.PandoraEvents
import app.events.PandoraManager
import app.pandora.KvCache
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantLock
import com.meta.pandora.data.entity.Event
import kotlinx.coroutines.CoroutineScope

/*
* Internal event sending and statistics
*/
class InternalEventSender(
    val kvCache: KvCache,
    val eventConfig: PandoraConfig?,
    val scope: PandoraManager,
) {

    /** Where the SDK's own events go: sent like any other event, with biz "inner/statistics". */
    val configSource = PandoraEvents.StatisticsEventSender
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
        val PARAMS_BANNED: Event = Event(
            "pandora_event_params_banned",
            ""
        )
        val DOMAIN_CHANGED: Event = Event(
            "event_domain_changed",
            ""
        )
    }

    /**
     * APP_START is sent once per instance, at construction, carrying process-type params.
     */
    init {
        configSource.build(APP_START, ProcessTypeParamsSetter(this))
    }

    /** When the app last came to the foreground and went to the background (elapsed realtime). */
    var foregroundTime: Long = 0
    var backgroundTime: Long = 0

    /**
     * Starts what the sender does on its own once pandora is initialised: the activation event
     * and the periodic push-log statistics.
     */
    fun prepare(configRepository: ConfigRepository, eventStore: EventStore) {
        scope.launch { SendActivationCoroutine(this@InternalEventSender).run() }
        scope.launch { PushLogLooperCoroutine(eventStore, this@InternalEventSender, configRepository)() }
    }

    /** Sends the app launch event (at most once a day). */
    suspend fun sendAppLaunchEvent() {
        AppLaunchEventCoroutine(this)()
    }

    /** Each reported batch send time feeds the delay statistics. */
    fun consumeBatchSendResult(spendTime: Long) {
        stats.update(spendTime)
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
         * count starts at 0 and is incremented before dividing, so the first update divides by 1.
         * For example, a single update of 100 gives an average of 100.
         */
        var count: Long = 0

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
