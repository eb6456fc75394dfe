/*
 * Collects everything queued on owner's eventChannel and forwards each item to owner.sendEvent in
 * arrival order.
 */
package app.event2

import kotlinx.coroutines.flow.receiveAsFlow

class OtherProcessCollectorCoroutine(
    private val owner: CrossProcessEventSender,
) {
    suspend operator fun invoke() {
        // Suspends until the channel is closed or the coroutine is cancelled.
        owner.eventChannel.receiveAsFlow()
            .collect(owner::sendEvent)
    }
}
