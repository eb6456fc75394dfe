/*
 * Deletes a reply on the server and then mirrors the deletion in the view model's local state.
 * delReply builds the request and collects the result flow with DelReplyCollector. The collector
 * removes the reply from its parent comment, moves the comment's last-reply markers and deletes
 * the matching row from the content list. It then decrements the reply count and publishes an
 * Update status so the UI removes one row. It may also start loading more replies, and it finally
 * calls deleteReplyLocal.
 */
package app.community.article

import androidx.lifecycle.viewModelScope
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleContentLayoutBean
import com.meta.box.data.model.community.ArticleLoadStatus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

object DelReplyCoroutine {
    suspend fun delReply(
        viewModel: ArticleDetailViewModel,
        pcId: String,
        replyId: String,
        resourceId: String,
        position: Int
    ) {
        // The request identifies the reply, a fixed BBS module type and the owning resource.
        val map = hashMapOf<String, Any>()
        map["replyId"] = replyId
        map["moduleType"] = "BBS"
        map["resourceId"] = resourceId
        viewModel.metaRepository.deleteReply(map)
            .collect(DelReplyCollector(viewModel, pcId, replyId, position, resourceId))
    }

    /**
     * Holds the context of one deletion, which each emitted result needs to locate the comment and
     * the row.
     */
    class DelReplyCollector(
        private val viewModel: ArticleDetailViewModel,
        private val pcId: String,
        private val replyId: String,
        private val position: Int,
        private val resourceId: String
    ) : FlowCollector<DataResult<*>> {

        override suspend fun emit(value: DataResult<*>) {
            // Only a successful result whose data is exactly true changes state; any other result
            // is ignored silently.
            if (value.isSuccess && value.data == true) {
                try {
                        // Each early return leaves local state partly untouched, and none of them
                        // calls deleteReplyLocal.
                        val liveData = viewModel.contentListData.value ?: return
                        val list =
                            liveData.second as? MutableList<ArticleContentLayoutBean> ?: return
                        val playerComment = viewModel.commentMap[pcId] ?: return
                        val replyList = playerComment.reply ?: return
                        replyList.removeAll(ReplyIdMatcher(replyId))
                        // If the removed reply was the current last one, it becomes the previous
                        // marker and the current one moves to the new last reply, or to an empty
                        // string when none remain. For example, deleting c from [a, b, c] gives
                        // prev = c and cur = b.
                        if (playerComment.curLastReplyId == replyId) {
                            playerComment.prevLastReplyId = playerComment.curLastReplyId
                            playerComment.curLastReplyId = if (replyList.isNotEmpty()) {
                                replyList.last().replyId
                            } else {
                                ""
                            }
                        }
                        // The clicked position is trusted only if it still holds a type-12 row for
                        // this reply; otherwise the list is searched, which covers rows that
                        // shifted after the click.
                        val removePosition =
                            if (position < list.size && list[position].itemType == 12 && list[position].articleContentBean.reply?.replyId == replyId) {
                                position
                            } else {
                                list.indexOfFirst {
                                    it.isSameReply(replyId)
                                }
                            }
                        // When no row matches, the count is not decremented, no update is
                        // published and deleteReplyLocal is skipped.
                        if (removePosition == -1) return
                        list.removeAt(removePosition)
                        // The count never drops below zero.
                        if (playerComment.replyCount > 0) {
                            playerComment.replyCount--
                        }
                        val newLiveData = ArticleLoadStatus(
                            name = "removeReply",
                            position = removePosition,
                            count = 1,
                            status = LoadType.Update
                        ) to list
                        viewModel.contentListData.value = newLiveData
                        // If the loaded replies are now empty but the count says more exist, more
                        // are fetched for the comment's row. The fetch is launched separately, so
                        // this method does not wait for it.
                        if (playerComment.reply.isNullOrEmpty() && playerComment.replyCount > 0) {
                            val pri = list.indexOfFirst {
                                it.isSameComment(pcId)
                            }
                            if (pri != -1) {
                                viewModel.viewModelScope.launch { MoreArticleReplyFetch(pri, viewModel, pcId, resourceId, replyId).fetch() }
                            }
                        }
                        viewModel.deleteReplyLocal(replyId, pcId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
