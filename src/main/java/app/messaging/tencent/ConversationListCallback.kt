/*
 * Bridges a callback-based conversation-list load onto a suspended coroutine: success resumes the
 * waiting continuation with the paged result, and an error resumes it by throwing an Exception
 * carrying the code and description.
 */
package app.messaging.tencent

import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConversationListCallback(private val continuation: Continuation<PagingResult<List<MetaConversation>>>) :
    ValueCallback<PagingResult<List<MetaConversation>>> {
    override fun onError(code: Int, desc: String) {
        continuation.resumeWithException(Exception("Failed to load conversation list code:$code msg:$desc"))
    }

    override fun onSuccess(data: PagingResult<List<MetaConversation>>) {
        continuation.resume(data)
    }

}
