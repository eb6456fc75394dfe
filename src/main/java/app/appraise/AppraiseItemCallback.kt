/*
 * Handles the actions a review list item reports back to GameAppraiseFragment. Expand states are
 * written both to the fragment's detailAdapter rows and to the matching item in the view model's
 * comments list, so the two copies agree when the list is submitted again. A reply like passes a
 * login check and then runs LikeAppraiseReplyAction in the view model's scope. The other actions
 * forward to fragment methods or to CommunityNav.
 */
package app.appraise

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.appraise2.AppraiseReplyAdapter
import app.navigation.CommunityNav
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.data.model.appraise.GameAppraiseData
import kotlinx.coroutines.launch

class AppraiseItemCallback(private val fragment: GameAppraiseFragment) : AppraiseAdapter.AppraiseActionListener {
    override fun onExpandToggle(commentItem: GameAppraiseData, isExpand: Boolean, position: Int, isAll: Boolean) {
        // States are kept only when isAll is false. position indexes detailAdapter.data, and
        // runCatching drops an out-of-range index, while the view model copy is found by
        // commentId, so one copy can change without the other.
        if (!isAll) {
            runCatching {
                fragment.detailAdapter.data[position].localIsExpand = isExpand
            }
            fragment.viewModel.comments.value?.second?.firstOrNull { it.commentId == commentItem.commentId }?.let {
                it.localIsExpand = isExpand
            }
        }

    }

    override fun onReplyDelete(commentId: String, replyInfo: AppraiseReply) {
        // The click event is tracked before the login check, so it is recorded even when the user
        // is not signed in and nothing else happens.
        EventTracker.trackWithMap(EventCatalog.REPLY_LIKE_CLICK, hashMapOf(
            "type" to "1",
            "gameid" to fragment.gameId,
            "reviewid" to commentId))
        if (!fragment.checkLogin()) {
            return
        }
        val isLike = replyInfo.isLike()
        fragment.viewModel.apply {
            // The action receives the opposite of the reply's current like state; for example, a
            // liked reply (isLike true) is sent false.
            viewModelScope.launch { LikeAppraiseReplyAction(this@apply, !isLike, commentId, replyInfo.replyId)() }
        }
    }

    override fun refreshReplyAdapter(commentItem: GameAppraiseData, replyAdapter: AppraiseReplyAdapter) {
        // Only the first two replies are shown. When there are none, the null or empty list is
        // submitted with the extra true flag.
        val replies = commentItem.replyCommonPage?.dataList?.take(2)?.toMutableList()
        if (replies.isNullOrEmpty()) {
            replyAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, replies, true)
        } else {
            replyAdapter.submitWithLifecycle(fragment.viewLifecycleOwner.lifecycle, replies)
        }
    }

    override fun onReplyLikeClick(isAll: Boolean, commentItem: GameAppraiseData, reply: AppraiseReply?, position: Int) {
        fragment.scrollToComment(isAll, commentItem, reply, position)
    }

    override fun onCommentDelete(uuid: String) {
        CommunityNav.openTelleVio(fragment, "appraise", uuid)
    }

    override fun onReplyMoreAction(commentItem: GameAppraiseData, replyItem: AppraiseReply, isExpand: Boolean, position: Int, replyIndex: Int, isAll: Boolean) {
        if (!isAll) {
            runCatching {
                // replyIndex indexes the adapter row's own reply list, while the view model copy
                // is matched first by commentId and then by replyId.
                fragment.detailAdapter.data[position].replyCommonPage?.dataList?.get(replyIndex)?.localIsExpand = isExpand
            }
            val currentDetailComment = fragment.viewModel.comments.value?.second?.firstOrNull { it.commentId == commentItem.commentId }
            currentDetailComment?.replyCommonPage?.dataList?.firstOrNull { it.replyId == replyItem.replyId }?.localIsExpand = isExpand
        }
    }

    override fun onReplyReport(replyInfo: AppraiseReply, data: GameAppraiseData?) {
        fragment.showCommentMenu(replyInfo, data)
    }
}
