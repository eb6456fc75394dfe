package app.chat.helper

import app.core.toConversationType
import app.core.toMetaConversation
import com.ly123.tes.mgs.metacloud.ValueCallback
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.PagingResult
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Answers a page of the transport's conversation list with only the conversations of the given
 * type whose ids are in conversationIds; the cursor and end flag are the transport's.
 */
class FilteredConversationListCallback(
    private val callback: ValueCallback<PagingResult<List<MetaConversation>>>,
    private val type: Conversation.ConversationType,
    private val conversationIds: List<String>
) : V2TIMValueCallback<V2TIMConversationResult> {

    override fun onSuccess(result: V2TIMConversationResult) {
        val list = result.conversationList
            .filter { it.toConversationType() == type && conversationIds.contains(it.conversationID) }
            .map { it.toMetaConversation() }
        callback.onSuccess(PagingResult(list, "${result.nextSeq}", result.isFinished))
    }

    override fun onError(code: Int, desc: String?) {
        callback.onError(code, desc)
    }
}
