/*
 * Wraps one EventData so that params can be added by chaining and the event can then be sent once.
 * Sending launches a coroutine in the given scope, and that coroutine hands the event to the
 * channel.
 */
package app.event2

import com.meta.pandora.data.entity.EventData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class EventWrapper2(val event: EventData, private val channel: Channel<EventData>, private val scope: CoroutineScope) {

    private var sent: Boolean = false

    fun putParam(value: Any?, key: String): EventWrapper2 {
        // If params is null, nothing is stored and no error is raised.
        event.params?.put(key, value)
        return this
    }

    fun putParams(map: Map<String, Any?>) {
        event.params?.put(map)
    }

    fun send() {
        // The flag is set before the launch, so a second call throws even while the first channel
        // send is still pending.
        if (sent) {
            throw IllegalStateException("event:${event.event.kind} duplicate send")
        }
        sent = true
        scope.launch {
            channel.send(event)
        }
    }
}
