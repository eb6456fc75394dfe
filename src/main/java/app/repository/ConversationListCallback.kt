/*
 * Turns a callback-style conversation list request into a suspending result by resuming the given
 * continuation. A success resumes it with the paging result, and an error resumes it with an
 * exception.
 */
package app.repository

import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ConversationListCallback constructor(
    private val seq: String,
    private val continuation: Continuation<PagingResult<List<MetaConversation>>>
) : ValueCallback<PagingResult<List<MetaConversation>>> {
    override fun onError(code: Int, desc: String) {
        // The message includes seq along with the error code and description.
        val msg = "Failed to retrieve conversation list seq:${seq} code:${code} desc:${desc}"
        continuation.resumeWithException(Exception(msg))
    }

    override fun onSuccess(data: PagingResult<List<MetaConversation>>) {
        continuation.resume(data)
    }
}
