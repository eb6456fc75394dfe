/*
 * Tells DiffUtil how to match and compare article content rows, branching on itemType.
 * areItemsTheSame picks one key per type (a url, text, gameId, resId, commentId or replyId), and
 * areContentsTheSame, run only for pairs that matched, compares the fields whose change needs a
 * rebind. For reply rows it reads the parent comment from adapter.commentMap, so that map must
 * hold current comments when a diff runs. getChangePayload lets game rows whose buttons stay in a
 * Downloading state update partially instead of being fully rebound.
 */
package com.meta.box.ui.community.article

import androidx.recyclerview.widget.DiffUtil
import com.meta.box.data.model.community.ArticleContentLayoutBean
import com.meta.box.data.model.community.ContentFixedGameModel
import com.meta.box.data.model.community.ContentGameModel
import com.meta.box.data.model.game.UIState

class ArticleContentDiffCallback(private val adapter: ArticleAdapter) : DiffUtil.ItemCallback<ArticleContentLayoutBean>() {
    /**
     * Returning false makes the adapter rebind the row; returning true leaves it untouched.
     */
    override fun areContentsTheSame(oldItem: ArticleContentLayoutBean, newItem: ArticleContentLayoutBean): Boolean {
        // A row whose type changed is always treated as changed content.
        if (oldItem.itemType != newItem.itemType) return false
        return when (newItem.itemType) {
            // Types 2, 3 and 4 are keyed by a url in areItemsTheSame, so once matched they never
            // report changed content.
            2 -> {
                true
            }
            // A change in either the text or its inline style entities triggers a rebind.
            0 -> {
                oldItem.articleContentBean.text == newItem.articleContentBean.text
                        && oldItem.articleContentBean.inlineStyleEntities == newItem.articleContentBean.inlineStyleEntities
            }
            3 -> {
                true
            }
            // Matched by url alone, so a new segmentNo with the same url still counts as changed
            // content.
            6 -> {
                oldItem.articleContentBean.imgSeg?.url == newItem.articleContentBean.imgSeg?.url
                        && oldItem.articleContentBean.imgSeg?.segmentNo == newItem.articleContentBean.imgSeg?.segmentNo
            }
            4 -> {
                true
            }
            // The casts require type-1 items to be ContentGameModel; any other class throws
            // ClassCastException here.
            1 -> {
                (oldItem as ContentGameModel).updateButtonUIState == (newItem as ContentGameModel).updateButtonUIState
                        && oldItem.downloadButtonUIState == newItem.downloadButtonUIState
            }
            // Types 7, 8 and 10 share resId as their key and each also compares the one
            // articleDetail field it displays.
            7 -> {
                oldItem.articleContentBean.articleDetail?.resId == newItem.articleContentBean.articleDetail?.resId
                        && oldItem.articleContentBean.articleDetail?.userInfo == newItem.articleContentBean.articleDetail?.userInfo
            }
            8 -> {
                oldItem.articleContentBean.articleDetail?.resId == newItem.articleContentBean.articleDetail?.resId
                        && oldItem.articleContentBean.articleDetail?.blockList == newItem.articleContentBean.articleDetail?.blockList
            }
            10 -> {
                oldItem.articleContentBean.articleDetail?.resId == newItem.articleContentBean.articleDetail?.resId
                        && oldItem.articleContentBean.articleDetail?.commentCount == newItem.articleContentBean.articleDetail?.commentCount
            }
            // A null comment on either side counts as changed; only the reply list size is
            // compared, not the replies themselves.
            11 -> {
                // The return exits areContentsTheSame with false, not just this branch.
                val oldComment = oldItem.articleContentBean.comment ?: return false
                val newComment = newItem.articleContentBean.comment ?: return false
                oldComment.commentId == newComment.commentId
                    && oldComment.reply?.size == newComment.reply?.size
                    && oldComment.replyCount == newComment.replyCount
                    && oldComment.ups == newComment.ups
            }
            // Reply rows are unchanged only when the same reply is not the tail of its comment's
            // previous or current page.
            12 -> {
                val oldReply = oldItem.articleContentBean.reply ?: return false
                val newReply = newItem.articleContentBean.reply ?: return false
                if (oldReply.replyId == newReply.replyId) {
                    val replyCommentId = oldReply.commentId
                    // The parent comment comes from adapter.commentMap; if it is missing, the row
                    // is treated as changed.
                    val comment = adapter.commentMap[replyCommentId]
                    if (comment != null) {
                        // 分页尾的 reply 视为内容有变化
                        val isPrevTailReply = oldReply.replyId == comment.prevLastReplyId
                        val isCurTailReply = oldReply.replyId == comment.curLastReplyId
                        // Example: if curLastReplyId is 50 and this reply's id is 50, the result
                        // is false, so the tail row is rebound.
                        !(isPrevTailReply || isCurTailReply)
                    } else false
                } else false
            }
            // The casts require type-14 items to be ContentFixedGameModel.
            14 -> {
                (oldItem as ContentFixedGameModel).updateButtonUIState == (newItem as ContentFixedGameModel).updateButtonUIState
                        && oldItem.downloadButtonUIState == newItem.downloadButtonUIState
            }
            else -> false
        }
    }

    /**
     * Returning true lets DiffUtil treat the pair as the same row and then ask areContentsTheSame;
     * unknown types always return false.
     */
    override fun areItemsTheSame(oldItem: ArticleContentLayoutBean, newItem: ArticleContentLayoutBean): Boolean {
        if (oldItem.itemType != newItem.itemType) return false
        return when (newItem.itemType) {
            2 -> {
                oldItem.articleContentBean.link?.url == newItem.articleContentBean.link?.url
            }
            0 -> {
                oldItem.articleContentBean.text == newItem.articleContentBean.text
            }
            3 -> {
                oldItem.articleContentBean.img?.url == newItem.articleContentBean.img?.url
            }
            6 -> {
                oldItem.articleContentBean.imgSeg?.url == newItem.articleContentBean.imgSeg?.url
            }
            4 -> {
                oldItem.articleContentBean.video?.url == newItem.articleContentBean.video?.url
            }
            1 -> {
                oldItem.articleContentBean.game?.gameId == newItem.articleContentBean.game?.gameId
            }
            // These three types are keyed by the article resId, so all compare equal for the same
            // article.
            7, 8, 10 -> {
                oldItem.articleContentBean.articleDetail?.resId == newItem.articleContentBean.articleDetail?.resId
            }
            11 -> {
                oldItem.articleContentBean.comment?.commentId == newItem.articleContentBean.comment?.commentId
            }
            12 -> {
                oldItem.articleContentBean.reply?.replyId == newItem.articleContentBean.reply?.replyId
            }
            // The whole gameList is the key, so any change to the list makes DiffUtil treat it as
            // a new row rather than a changed one.
            14 -> {
                (oldItem as ContentFixedGameModel).gameList == (newItem as ContentFixedGameModel).gameList
            }
            else -> false
        }
    }

    /**
     * Payloads are returned only when old and new button states are both Downloading; the download
     * state is checked before the update state.
     */
    override fun getChangePayload(oldItem: ArticleContentLayoutBean, newItem: ArticleContentLayoutBean): Any? {
        if (oldItem is ContentGameModel && newItem is ContentGameModel) {
            val oldDownloadUIState = oldItem.downloadButtonUIState
            val newDownloadUIState = newItem.downloadButtonUIState
            // For ContentGameModel, a download that stays Downloading yields DownloadPayload.
            if (oldDownloadUIState is UIState.Downloading && newDownloadUIState is UIState.Downloading) {
                return ArticleAdapter.DownloadPayload(oldDownloadUIState, newDownloadUIState)
            }
            val oldUpdateUIState = oldItem.updateButtonUIState
            val newUpdateUIState = newItem.updateButtonUIState
            // For ContentGameModel, an update that stays Downloading yields UpdateRetryPayload.
            if (oldUpdateUIState is UIState.Downloading && newUpdateUIState is UIState.Downloading) {
                return ArticleAdapter.UpdateRetryPayload(oldUpdateUIState, newUpdateUIState)
            }
        } else if (oldItem is ContentFixedGameModel && newItem is ContentFixedGameModel) {
            val oldDownloadUIState = oldItem.downloadButtonUIState
            val newDownloadUIState = newItem.downloadButtonUIState
            if (oldDownloadUIState is UIState.Downloading && newDownloadUIState is UIState.Downloading) {
                // For ContentFixedGameModel, the download check yields DownloadRetryPayload.
                return ArticleAdapter.DownloadRetryPayload(oldDownloadUIState, newDownloadUIState)
            }
            val oldUpdateUIState = oldItem.updateButtonUIState
            val newUpdateUIState = newItem.updateButtonUIState
            if (oldUpdateUIState is UIState.Downloading && newUpdateUIState is UIState.Downloading) {
                // For ContentFixedGameModel, the update check yields UpdatePayload.
                return ArticleAdapter.UpdatePayload(oldUpdateUIState, newUpdateUIState)
            }
        }
        // The default ItemCallback returns null, which makes the adapter rebind the whole row.
        return super.getChangePayload(oldItem, newItem)
    }
}
