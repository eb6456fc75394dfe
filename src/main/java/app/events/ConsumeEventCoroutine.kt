/*
 * Drains the manager's event channel and passes each EventData, in arrival order, to the consumer
 * through a small FlowCollector adapter.
 */
package app.events

import com.meta.pandora.data.entity.EventData
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.FlowCollector
import app.pandora.Log2

class ConsumeEventCoroutine(
    private val manager: PandoraManager,
    private val consumer: (EventData) -> Unit
) {

    suspend operator fun invoke() {

        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "start consume event")
        }

        // receiveAsFlow gives each element to one collector only, and collect returns only when
        // the channel closes or the coroutine is cancelled.
        manager.eventFlow.receiveAsFlow().collect(EventDataCollector(consumer))
    }

    private class EventDataCollector(private val consumer: (EventData) -> Unit) : FlowCollector<EventData> {
        override suspend fun emit(value: EventData) {
            consumer(value)
        }
    }
}
