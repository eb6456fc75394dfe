package app.stranger.conversation

import app.data.api.MetaApiService
import com.ly123.tes.mgs.metacloud.message.MetaConversation
import com.ly123.tes.mgs.metacloud.model.PagingResult

/**
 * One page (10) of the stranger conversations ("group_stranger"), from the [seq] cursor. The
 * repository delivers the page before it returns; a failed load comes back as an empty page.
 */
internal suspend fun MetaApiService.loadConversations(seq: String?): PagingResult<List<MetaConversation>> {
    var page: PagingResult<List<MetaConversation>>? = null
    fetchConversationList(seq, 10, "group_stranger") { page = it }
    return page ?: PagingResult(emptyList(), seq, true)
}
