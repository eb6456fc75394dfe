/*
 * Queues block to run on the handler's loop; the send happens in a launched coroutine so the
 * caller never suspends.
 */
package app.pandora

import kotlinx.coroutines.launch

internal fun MessageHandler.post(block: ()->Unit) {
    launch {
        channel.send(MessageHandler.Message(block))
    }
}
