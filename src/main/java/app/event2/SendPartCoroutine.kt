/*
 * Asks the batch looper for another send by posting Signal.Part on the signal channel.
 */
package app.event2

class SendPartCoroutine(private val sender: EventSender) {
    suspend fun run() {
        sender.signals.send(EventSender.Signal.Part)
    }
}
