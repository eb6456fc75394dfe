/*
 * Routes child-view clicks in the reply list by view id. Avatar or name opens the user's page. The
 * like layer toggles the reply's like at once in the view model's list, publishes it as an Update
 * state, then sends the request in the view model scope. Item body or text scrolls the dialog to
 * that reply.
 */
package app.appraise2

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.CommunityNav
import app.result.RecommendState
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.appraise.AppraiseReply
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import kotlinx.coroutines.launch

class AppraiseReplyItemClickListener(val dialog: AppraiseDetailDialog) : com.chad.library.adapter.base.listener.OnItemChildClickListener {
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Reads from the dialog's own adapter, not the adapter parameter, so both must hold the
        // same items.
        val item = dialog.adapter.getItem(position) as AppraiseReply
        val id = view.id
        if (id == R.id.ivUserAvatar || id == R.id.llUserName) {
            CommunityNav.openTelleVio(dialog, "appraise", item.uid)
        } else if (id == R.id.layer_appraise_reply_like) {
            val isLike = item.isLike()
            // Without login nothing is logged, changed or sent.
            if (dialog.checkLogin()) {
                EventTracker.trackEvent(
                    EventCatalog.APPRAISE_LIKE_CLICK,
                    hashMapOf<String, Any>("type" to "1").apply { putAll(dialog.eventParams) }
                )
                val viewModel = dialog.viewModel
                val replyId = item.replyId
                val newLike = !isLike
                // Update the reply in the list right away, then send the new like state
                val list = viewModel.replyListLiveData.value?.second?.toMutableList() ?: return
                // If the list is missing or no longer holds this reply, no local change is made
                // and no request is sent.
                val reply = list.firstOrNull { it.replyId == replyId } ?: return
                val replyIndex = list.indexOf(reply)
                if (replyIndex < 0) {
                    return
                }
                // Counts from the list's copy, not the clicked item. Liked with 5 becomes 4, and
                // unliked with 0 becomes 1. The floor stops a drop below zero.
                val likeCount = if (reply.isLike()) {
                    (reply.likeCount - 1L).coerceAtLeast(0L)
                } else {
                    (reply.likeCount + 1L).coerceAtLeast(0L)
                }
                list[replyIndex] = reply.copy(opinion = if (newLike) AppraiseReply.OPTION_LIKE else AppraiseReply.OPTION_NO_STATE, likeCount = likeCount)
                viewModel.replyListLiveData.value = RecommendState(status = LoadType.Update) to list
                // Nothing here waits for the result or undoes the local change.
                viewModel.viewModelScope.launch {
                    likeAppraiseReplyCoroutine(viewModel, replyId, newLike)
                }
            }
        } else if (id == R.id.clItemLayout || id == R.id.ftvContent) {
            // Shift by one when the adapter shows a header
            dialog.scrollToReply(item, (if (dialog.adapter.hasHeaderLayout()) 1 else 0) + position)
        }
    }
}
