/*
 * Schedules an empty message to reach the handler after delayMillis. The message and the job that
 * will send it are recorded in handler.messages under what, and the handler removes the message
 * again when it receives it.
 */
package app.pandora

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal fun CoroutineScope.sendEmptyMessageDelayed(
        handler: MessageHandler,
        delayMillis: Long,
        what: Int
) {
    launch {
        val message = MessageHandler.Message()
        // The send runs in its own child job, so the stored pair holds a handle to that pending
        // delivery.
        val job = launch {
            delay(delayMillis)
            handler.channel.send(message)
        }

        handler.mutex.withLock {

            // An existing list for this key is extended in place; otherwise a new list is created
            // and stored.
            val messageList = handler.messages[what] ?: ArrayList()
            messageList.add(message to job)
            handler.messages[what] = messageList
        }
    }
}
