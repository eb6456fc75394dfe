/*
 * Loads more replies for one comment and splices them into the flat article content list. fetch
 * sends the comment, resource and reply ids with a request for 20 replies, then collects the
 * repository flow with MoreArticleReplyCollector. The collector edits shared view-model state in
 * place: the list held in contentListData and the comment's entry in commentMap. It then posts an
 * ArticleLoadStatus describing where the new rows went and how many there are.
 */
package app.community.article

import app.account.LoadStatusUtils
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleContentBean
import com.meta.box.data.model.community.ArticleContentLayoutBean
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.community.ContentReplyModel
import com.meta.box.data.model.community.Reply
import kotlinx.coroutines.flow.FlowCollector

class MoreArticleReplyFetch(
    private val index: Int,
    private val viewModel: ArticleDetailViewModel,
    private val commentId: String,
    private val resourceId: String,
    private val replyId: String
) {
    /**
     * index is expected to be the row of replyId in the content list; it is only trusted if that
     * row still matches.
     */
    class MoreArticleReplyCollector(
        private val index: Int,
        private val viewModel: ArticleDetailViewModel,
        private val commentId: String,
        private val replyId: String
    ) : FlowCollector<DataResult<List<Reply>>> {
        override suspend fun emit(value: DataResult<List<Reply>>) {
            // A failed, null or empty result changes nothing and posts no status.
            if (value.isSuccess) {
                val data = value.data
                if (data != null) {
                    if (data.isEmpty().not()) {
                        // Stops unless the current list is a MutableList and the comment is known.
                        // The list is edited as the same object, not copied.
                        val second = viewModel.contentListData.value?.second ?: return
                        val list = second as? MutableList<ArticleContentLayoutBean> ?: return
                        val commentInfo = viewModel.commentMap[commentId] ?: return
                        // A comment without replies gets a new list, stored back on commentInfo
                        // once the rows are inserted.
                        val replyList = commentInfo.reply ?: ArrayList()
                        val startSize = replyList.size
                        // Already loaded ids go into a set so repeats across pages are dropped.
                        // For example, loaded {a, b} and a page {b, c} add only c. Every incoming
                        // reply gets commentId, even skipped ones.
                        val lastReplyId = replyList.map { it.replyId }
                        val set = lastReplyId.toSet()
                        val addReplies = ArrayList<Reply>()
                        data.forEach {
                            it.commentId = commentId
                            if (!set.contains(it.replyId)) {
                                addReplies.add(it)
                            }
                        }
                        replyList.addAll(addReplies)
                        var refreshIndex = index
                        // Insert right after the requested reply while it is still the last loaded one,
                        // otherwise after the comment itself or after its last loaded reply
                        if (list.size <= index || replyId != commentInfo.curLastReplyId || !list[index].isSameReply(
                                replyId
                            )
                        ) {
                            // If the comment had no replies, the anchor is the comment row;
                            // otherwise it is the row of curLastReplyId. If no row matches,
                            // indexOfFirst gives -1, so the position becomes 0 whenever the list
                            // is not empty.
                            refreshIndex = if (startSize == 0) {
                                val i = list.indexOfFirst { it.isSameComment(commentId) }
                                // -1 means the anchor is the last row, so the new rows are
                                // appended at the end.
                                if (list.size > i + 1) i + 1 else -1
                            } else {
                                val i = list.indexOfFirst {
                                    it.articleContentBean.reply?.replyId == commentInfo.curLastReplyId
                                }
                                if (list.size > i + 1) i + 1 else -1
                            }
                        } else {
                            // For example, index 5 in a 10-row list inserts at 6; index 9 gives -1
                            // and appends.
                            refreshIndex = if (list.size > index + 1) index + 1 else -1
                        }
                        // Only replies not seen before become rows, each wrapped as a
                        // ContentReplyModel.
                        val addList = addReplies.map { ContentReplyModel(ArticleContentBean(it)) }
                        if (refreshIndex != -1) {
                            list.addAll(refreshIndex, addList)
                        } else {
                            list.addAll(addList)
                        }
                        commentInfo.reply = replyList
                        // The old last id is kept before it advances. curLastReplyId becomes the
                        // final reply's id, or empty if there are none, and the next call uses it
                        // as the anchor.
                        commentInfo.prevLastReplyId = commentInfo.curLastReplyId
                        commentInfo.curLastReplyId = if (replyList.isNotEmpty()) replyList.last().replyId else ""
                        // The status reports "addReplies" with refreshIndex (-1 when appended),
                        // the count of added rows and LoadType.Update, posted with the edited list
                        // to contentListData.
                        LoadStatusUtils.postLoadStatus(
                            ArticleLoadStatus(
                                "addReplies",
                                refreshIndex,
                                addReplies.size,
                                LoadType.Update
                            ), list, viewModel.contentListData
                        )
                    }
                }
            }
        }
    }

    suspend fun fetch() {
        val map = mapOf(
            "commentId" to commentId,
            "resourceId" to resourceId,
            "replyNum" to "20",
            "moduleType" to "BBS",
            "replyId" to replyId
        )
        val flow = viewModel.metaRepository.getReplyList(map)
        // Suspends until the flow completes; the collector runs its splice logic once per
        // emission.
        flow.collect(MoreArticleReplyCollector(index, viewModel, commentId, replyId))
    }
}
