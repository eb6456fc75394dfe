/*
 * Queues one event for the collector on owner's eventChannel, paired with the constant 0.
 */
package app.event2

import com.meta.pandora.data.entity.EventData

class OtherProcessSendCoroutine(
    private val owner: CrossProcessEventSender,
    private val eventData: EventData,
) {
    suspend operator fun invoke() {
        // send suspends while the channel has no free capacity.
        owner.eventChannel.send(Pair(0, eventData))
    }
}
