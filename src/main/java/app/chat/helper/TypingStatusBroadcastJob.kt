package app.chat.helper

import com.ly123.tes.mgs.metacloud.model.Conversation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap

/**
 * Ends a typing notice: when no newer notice from typingSender in this conversation came within
 * TYPING_TIMEOUT of this one, tells the typing listeners that nobody is typing (an empty set).
 */
class TypingStatusBroadcastJob(
    private val type: Conversation.ConversationType,
    private val targetId: String,
    private val typingSender: String?,
    private val sentTime: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val key = "$type:$targetId:$typingSender"
        latest.merge(key, sentTime, ::maxOf)
        delay(TYPING_TIMEOUT)
        if (latest[key] != sentTime) return
        withContext(Dispatchers.Main) {
            TypingStatusRegistry.listeners.forEach {
                it.onTypingStatusChanged(type, targetId, emptyList())
            }
        }
    }

    companion object {
        const val TYPING_TIMEOUT = 6000L

        /**
         * The sent time of the latest typing notice per conversation and sender.
         */
        private val latest = ConcurrentHashMap<String, Long>()
    }
}
