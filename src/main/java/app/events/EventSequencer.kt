/*
 * Tags each incoming event with the shared counter's next value before forwarding the pair. For
 * example, a count of 4 becomes 5, paired with the event.
 */
package app.events

import app.pandora.EventCounter
import com.meta.pandora.data.entity.EventData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Used to consume events and tag them with event1,event2..
 */
internal class EventSequencer<T>(
    private val downstream: FlowCollector<Pair<Long, EventData>>,
    private val counter: EventCounter
) : FlowCollector<T> {
    
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        value as EventData
        downstream.emit(++counter.count to value)
    }
}
