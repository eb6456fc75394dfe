/*
 * Sends every group of events concurrently and folds the per-group outcomes into one result:
 * SendJobsWork starts one async sendBatch per map entry inside a coroutineScope and awaits them in
 * map order.
 */
package app.event2

import app.config.EventData2
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class BatchSendWork(
    private val force: Boolean,
    private val eventsStrategy: Map<String, List<EventData2>>,
    private val sender: EventSender,
    private val biz: Set<String>,
) {

    suspend operator fun invoke(): EventSender.SendResult {
        val results = SendJobsWork(eventsStrategy, sender, biz)()
        // A single success or failure is enough to set each flag; an empty map yields false for
        // both.
        return EventSender.SendResult(
            results.any { it.success },
            results.any { it.failed },
            force
        )
    }

    class SendJobsWork(
        val eventsStrategy: Map<String, List<EventData2>>,
        val sender: EventSender,
        val biz: Set<String>
    ) {

        suspend operator fun invoke(): List<EventSender.SendResult> {
            return coroutineScope {
                eventsStrategy.map { p ->
                    async {
                        sender.sendBatch(p.value,biz,p.key)
                    }
                }.map { it.await() }
            }
        }
    }
}
