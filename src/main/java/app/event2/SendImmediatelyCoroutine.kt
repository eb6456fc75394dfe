package app.event2

import app.pandora.Log2
import com.meta.pandora.data.entity.EventData
import com.meta.pandora.data.entity.Params
import kotlin.coroutines.cancellation.CancellationException

class SendImmediatelyCoroutine(
    private val sender: EventSender,
    private val params: Params,
    private val delayMs: Long,
    private val eventData: EventData,
) {
    suspend fun run() {
        val buildRequest = EventSender.buildRequest(
            sender, listOf(params.toJsonObj())
        )
        try {
            if (sender.api.postRtEvents(buildRequest)) {
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "single send success")
                }
            } else {
                if (Log2.isDebug) {
                    Log2.logger.d(Log2.TAG, "single send failure,save")
                }
                // A rejected send is saved through saveEvent so it can go out later; a thrown
                // exception is logged and the event is saved as well.
                sender.saveEvent(delayMs, eventData, params, true)
            }
        } catch (th: Throwable) {
            if (th is CancellationException) throw th
            Log2.logError(th)
            sender.saveEvent(delayMs, eventData, params, true)
        }
    }
}
