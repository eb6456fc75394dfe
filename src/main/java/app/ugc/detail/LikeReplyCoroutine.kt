/*
 * Sends a reply like to the repository and then, if like is true, copies the reply's new like
 * count and opinion into the cached reply list and posts a one-item update.
 */
package app.ugc.detail

import app.account.LoadStatusUtils
import kotlinx.coroutines.flow.collect
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.game.ugc.UgcCommentReply

suspend fun UgcDetailViewModel.likeReply(reply: UgcCommentReply, like: Boolean) {
    val replyId = reply.id
    val commentRepliesLiveData2 = commentRepliesLiveData
    // collect() with no body waits for the request flow to finish and discards what it emits.
    metaRepository.likeReply(replyId, reply.likeIt).collect()
    if (like) {
        val replies =
            commentRepliesLiveData2.value?.second ?: return
        // A missing list or a reply no longer in it ends the update quietly.
        val index = replies.indexOfFirst { it.reply?.replyId == replyId }
        if (index == -1) return
        val item = replies[index]
        // Throws if the passed reply has no inner reply object.
        item.reply?.likeCount = reply.reply?.likeCount!!
        item.reply?.opinion = reply.reply!!.opinion
        LoadStatusUtils.postLoadStatus(
            ArticleLoadStatus("like", index, 1, LoadType.Update),
            replies,
            commentRepliesLiveData2
        )
    }
}
