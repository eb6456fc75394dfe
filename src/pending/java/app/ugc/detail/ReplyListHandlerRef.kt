/*
 * Applies a reply-list state to the comment detail dialog. A state that is already marked used is
 * skipped, and handled states are marked used. An article load status makes a one-row edit
 * (insertReply or delReply at its position). Other states control load-more completion, failure
 * views and scrolling to a reply.
 */
package app.ugc.detail

import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.ui.view.LoadingView
import app.result.RecommendState

/**
 * 回复列表处理逻辑实现类
 */
class ReplyListHandlerRef(val receiver: UgcCommentDetailDialog) :(Pair<RecommendState, MutableList<UgcCommentReply>?>)->Unit {
    override fun invoke(p1: Pair<RecommendState, MutableList<UgcCommentReply>?>) {
        val status = p1.first
        // This stops a state that arrives a second time from repeating its edit or scroll.
        if (status.isUsed) return

        val data = p1.second
        if (status is ArticleLoadStatus) {
            // With null data an article status is not marked used, so a later delivery of the same
            // state is still applied.
            if (data != null) {
                when (status.message) {
                    "insertReply" -> {
                        val adapter = receiver.getAdapter()
                        val position = status.position
                        // The new row is taken from the state's list at the same position, so that
                        // list must already hold the inserted reply there.
                        adapter.data.add(position, data[status.position])
                        // 有头布局时插入位置需后移一位
                        adapter.notifyItemInserted((if (adapter.hasHeaderLayout()) 1 else 0) + position)
                        adapter.compatibilityDataSizeChanged(1)
                    }

                    "delReply" -> receiver.getAdapter().removeAt(status.position)
                }
                status.isUsed = true
            }
        } else {
            var scrollPosition = -1
            when (status.status) {
                LoadType.End -> {
                    scrollPosition = receiver.findReplyIndex(data)
                    receiver.getAdapter().loadMoreModule().loadMoreEnd(false)
                }

                LoadType.LoadMore -> {
                    scrollPosition = receiver.findReplyIndex(data)
                    receiver.getAdapter().loadMoreModule().loadMoreComplete()
                }

                LoadType.Fail -> {
                    // The loading view shows no-network or load-failed only when there is no data
                    // to display; the toast appears in both cases if the message is not empty.
                    if (data == null) {
                        if (!AppContext.isNetworkAvailable())
                            receiver.binding.lv.showNoNetwork()
                        else
                            LoadingView.showLoadingFailed(receiver.binding.lv)
                    }
                    ToastUtil2.showToastIfNotEmpty(status.message)
                }

                else -> {}
            }
            // findReplyIndex returning -1 means no scroll happens for this state.
            if (scrollPosition != -1) {
                // In reply mode, reply mode is switched off and the scroll waits for the list's
                // next layout change through LayoutChangeScroller. Otherwise the dialog scrolls at
                // once.
                if (receiver.getViewModel().isReplyMode) {
                    receiver.getViewModel().isReplyMode = false
                    val rv = receiver.binding.rv
                    rv.addOnLayoutChangeListener(LayoutChangeScroller(receiver, scrollPosition))
                } else {
                    receiver.scrollToPosition(scrollPosition)
                }
            }
            status.isUsed = true
        }

    }
}
