/*
 * Runs the batch send loop. It waits for a signal on sender.signals, sends a batch, and picks a
 * wait from the result, the signal and the store size. It then launches a timer that posts the
 * next signal after that wait. Any earlier signal wakes the loop and cancels the pending timer.
 * Reported results also push the send duration to spendTimeChannel.
 */
package app.event2

import app.pandora.MapBackedSet
import app.pandora.Log2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random

class StartBatchLooperCoroutine(private val sender: EventSender) {

    suspend fun run(scope: CoroutineScope) {
        var waitReceiveJob: Job? = null
        var errorCount = 0
        // One set instance is passed to every sendBatch call for the whole life of the loop.
        val sendBatch = MapBackedSet<String>()
        // Nothing is sent until the first signal arrives.
        var receive: EventSender.Signal = sender.signals.receive()
        waitReceiveJob?.cancel()
        var currentTimeMillis1 = System.currentTimeMillis()
        var sendReport: EventSender.SendReport = EventSender.sendBatch(sender, sendBatch)
        while (true) {
            val currentTimeMillis2 = System.currentTimeMillis()
            // Measured from just before sendBatch to now, so it includes the time spent sending.
            val sendDuration = currentTimeMillis2 - currentTimeMillis1

            val report: EventSender.SendReport = sendReport
            // errorCount counts consecutive failures: any success resets it to 0.
            if (report.success) {
                errorCount = 0
            } else {
                errorCount++
            }
            val nextInterval: Long
            if (report.success) {
                // After a successful Part send, a short 500 ms wait is used when more events
                // remain or the store holds at least batch_size. Otherwise the wait is 5000 ms if
                // the last send was under 60 s ago, or the configured interval_ms if it was
                // longer.
                if (receive != EventSender.Signal.All) {
                    if (!sendReport.hasMore) {
                        val sendMessagePool: EventStore = sender.store
                        val eventConfig = sender.configRepository.config
                        // Without a loaded config, the lazily built default send strategy is used.
                        val config = eventConfig?.send_strategy ?: sender.configRepository.sendStrategyLazy.value
                        if (sendMessagePool.count() < config.batch_size) {
                            val lastSendTime = System.currentTimeMillis() - sender.lastSendTime
                            val interval: Long
                            if (lastSendTime < 60000) {
                                interval = 5000
                            } else {
                                val eventConfig = sender.configRepository.config
                                val config = eventConfig?.send_strategy ?: sender.configRepository.sendStrategyLazy.value
                                interval = config.interval_ms
                            }
                            nextInterval = interval
                        } else {
                            nextInterval = 500
                        }
                    } else {
                        nextInterval = 500
                    }
                }
                else {
                    nextInterval = 500
                }
            } else if (errorCount > 3) {
                val currentTime: Long
                val baseTime: Long
                if (errorCount <= 8) {
                    baseTime = 1000L * Random.nextInt(3)
                    currentTime = 1000
                }
                else if (errorCount <= 13) {
                    baseTime = 1000L * Random.nextInt(5)
                    currentTime = 11000
                }
                else {
                    baseTime = 1000L * Random.nextInt(30)
                    currentTime = 61000
                }
                nextInterval = baseTime + currentTime
            }
            else {
                // The first three consecutive failures retry after 500 ms.
                nextInterval = 500
            }
            // Time already spent sending counts toward the wait. For example, a nextInterval of
            // 5000 with sendDuration = 1200 waits 3800 ms, and the wait is never negative.
            val interval = if (nextInterval > sendDuration) {
                nextInterval - sendDuration
            }
            else {
                0L
            }
            // Only reports flagged report are logged and timed. The duration is sent from a
            // launched coroutine, so a full channel does not hold up the loop.
            if (sendReport.report) {
                if (Log2.isDebug) {
                    val sb = StringBuilder()
                    sb.append("batch send ")
                    sb.append(receive)
                    sb.append(",result:")
                    sb.append(sendReport)
                    sb.append(",errorCount:")
                    sb.append(errorCount)
                    sb.append(",spendTime:")
                    sb.append(sendDuration)
                    sb.append(",")
                    sb.append("interval:")
                    sb.append(interval)
                    Log2.logger.d(
                        Log2.TAG,
                        sb.toString()
                    )
                }
                val reportTime = sender.spendTimeChannel
                scope.launch {
                    reportTime.send(sendDuration)
                }
            }
            // After an All send the timer always asks for a Part send. Otherwise the timer asks
            // for All when the report is flagged and Part when it is not. report and sendReport
            // refer to the same object here.
            waitReceiveJob = if (receive == EventSender.Signal.All) {
                scope.launch {
                    delay(interval)
                    sender.signals.send(EventSender.Signal.Part)
                }
            } else {
                scope.launch {
                    delay(interval)
                    sender.signals.send(
                        if (report.report) EventSender.Signal.All else EventSender.Signal.Part
                    )
                }
            }
            receive = sender.signals.receive()

            // The wake-up may have come from elsewhere, such as SendPartCoroutine. Cancelling
            // stops the old timer from posting an extra signal later.
            waitReceiveJob?.cancel()
            currentTimeMillis1 = System.currentTimeMillis()
            sendReport = EventSender.sendBatch(sender, sendBatch)
        }
    }
}
