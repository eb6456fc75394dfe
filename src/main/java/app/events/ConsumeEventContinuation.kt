/*
 * Drains the manager's event channel as a flow and numbers each event through the shared counter,
 * then logs and sends it. Suspends until the channel closes or the coroutine is cancelled.
 */
package app.events

import app.pandora.EventCounter
import com.meta.pandora.data.entity.EventData
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.receiveAsFlow

internal class ConsumeEventContinuation(
    private val manager: PandoraManager,
    private val eventQueue: EventCounter,
) {

    suspend fun consume() {
        val logger = ConsumeEventLogger(manager)
        val sender = EventSenderAdapter(manager.eventSender)
        // Each numbered event is logged first, then handed to the sender
        manager.eventFlow.receiveAsFlow().collect(
            EventSequencer<EventData>(FlowCollector<Pair<Long, EventData>> { value ->
                logger.log(value)
                sender.emit(value)
            }, eventQueue)
        )
    }
}
