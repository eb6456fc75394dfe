/*
 * Turns an EventData callback into a fire-and-forget send: each invoke starts a new coroutine in
 * the sender's scope and returns without waiting for it.
 */
package app.events

import app.event2.CrossProcessEventSender
import app.event2.OtherProcessSendCoroutine
import kotlinx.coroutines.launch
import com.meta.pandora.data.entity.EventData

class EventSendFunction(private val sender: CrossProcessEventSender) : Function1<EventData, Unit> {
    override fun invoke(data: EventData) {
        sender.launch { OtherProcessSendCoroutine(sender, data)() }
    }
}
