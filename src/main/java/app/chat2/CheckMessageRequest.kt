package app.chat2

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.conversation.CheckMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks the backend whether [text] may be sent to [toUuid]; [callback] gets each result on the
 * main thread (data true: the text passed the check).
 */
class CheckMessageRequest(
    private val toUuid: String,
    private val text: String,
    private val viewModel: ConversationViewModel,
    private val callback: (DataResult<Boolean>) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val request = CheckMessage().apply {
            toUuid = this@CheckMessageRequest.toUuid
            imMsg = CheckMessage.ImMsg().apply {
                imContent = CheckMessage.ImMsg.ImContent().apply {
                    content = text
                }
            }
        }
        viewModel.metaRepository.checkMessage(request).collect { result ->
            withContext(Dispatchers.Main) {
                callback(result)
            }
        }
    }
}
