/*
 * Turns the callback-based conversation list query into a coroutine resume. The caller hands over
 * its Continuation, and whichever of the two callbacks fires resumes it with either the paged
 * result or an exception.
 */
package app.repository

import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException

/**
 * 获取会话列表回调
 */
internal class ConversationListCallback2(
    private val sequenceNo: String,
    private val continuation: Continuation<PagingResult<List<MetaConversation>>>
) : ValueCallback<PagingResult<List<MetaConversation>>> {

    override fun onError(code: Int, desc: String) {
        // Including the sequence number in the message lets a failure be matched to the request
        // that caused it.
        val msg = "Failed to retrieve conversation list seq:$sequenceNo code:$code desc:$desc"
        // Resuming with an exception makes the suspended caller throw this Exception instead of
        // getting a value.
        continuation.resumeWithException(Exception(msg))
    }

    override fun onSuccess(data: PagingResult<List<MetaConversation>>) {
        continuation.resumeWith(Result.success(data))
    }
}
