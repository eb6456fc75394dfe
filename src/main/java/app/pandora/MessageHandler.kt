/*
 * Runs a message loop on Pandora.dispatcher. The loop starts at construction and takes messages
 * one at a time from a channel. For each message it first drops that message from the pending
 * lists under the mutex. It then runs the message's callback if it has one, and otherwise passes
 * the message to dispatch. post and sendEmptyMessageDelayed are the senders.
 */
package app.pandora

import app.events.Pandora
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class MessageHandler(private val dispatch: suspend (Message) -> Unit) : CoroutineScope {

    private val scope = CoroutineScope(Pandora.dispatcher)

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * This channel has no buffer, so each send suspends until the loop receives the message.
     */
    internal val channel = Channel<Message>()

    /**
     * Holds delayed messages, grouped by key, together with the job that will send each one; read
     * or change it only while holding mutex.
     */
    internal val messages = LinkedHashMap<Int, MutableList<Pair<Message, Job>>>()
    internal val mutex = Mutex()

    init {
        launch {
            // The loop never exits by itself; it keeps running until the scope is cancelled.
            do { val messageReference = channel.receive()

                messageReference.handleMessage()

                if (messageReference.callback != null) {
                    withContext(Pandora.dispatcher) { messageReference.callback.invoke() }
                } else {
                    withContext(Pandora.dispatcher) { dispatch(messageReference) }
                }
            }while (true)
        }
    }

    private suspend fun Message.handleMessage() {
        mutex.withLock {
            // Message does not override equals, so this removes only entries holding this exact
            // instance.
            messages[what]?.removeAll { (msg, _) -> msg == this }
        }
    }

    @Suppress("MemberVisibilityCanPrivate")
    class Message(val callback: (() -> Unit)? = null) {

        /**
         * Every Message has what fixed at 0, so handleMessage always looks in the list stored
         * under key 0.
         */
        val what = 0
    }
}
