/*
 * Applies each emitted pair of a load state and the current comment list to the detail fragment's
 * comment adapter. A state already marked isUsed is skipped, and a handled state is marked used,
 * so a state delivered again does not replay its effect. An ArticleLoadStatus is a local edit
 * named by its message (pin, like, insert, delete and so on) with a position and an updateSize;
 * the handler changes the adapter data and sends the matching notify calls. Other states drive
 * paging: refresh replaces the list, load-more and end append, and fail marks the load-more
 * footer.
 */
package app.ugc.detail

import android.view.Gravity
import android.widget.FrameLayout
import com.meta.box.R
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.data.model.game.ugc.UgcCommentReply
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2
import com.meta.box.util.extension.getAppendedItems
import com.meta.box.util.extension.setVisibilityAnimatedPartial
import com.meta.box.util.extension.setVisibleOrInvisible
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.result.RecommendState
import app.util6.ToastUtil2

/**
 * Implements the function type, so an instance can be handed over directly as the callback that
 * receives each state and list pair.
 */
class CommentListHandler(private val receiver: UgcDetailFragmentV2) : (Pair<RecommendState, List<UgcCommentReply>?>) -> Unit {
    override operator fun invoke(update: Pair<RecommendState, List<UgcCommentReply>?>) {
        val updateStatus = update.first
        // initialized works as a one-shot flag: the event fires on the first update that is not
        // Fail and the flag is then cleared, so later updates don't log again. A Fail leaves the
        // flag set for the next update.
        if (receiver.initialized && updateStatus.status != LoadType.Fail) {
            EventTracker.trackWithPairs(
                EventCatalog.ugcCommentListLoaded,
                *arrayOf(Pair("gameid", receiver.getGameId())),
            )
            receiver.initialized = false
        }
        // An isUsed state has already been applied; applying it again would repeat the moves,
        // inserts or removals on the adapter data.
        if (updateStatus.isUsed) {
            return
        }
        val list = update.second
        // Local edits never reach the paging branch below, because this branch ends in a return.
        if (updateStatus is ArticleLoadStatus) {
            // With a null list nothing is applied and isUsed stays false.
            if (list != null) {
                // A failed edit only shows its message as a toast; a null or blank message shows
                // nothing.
                if (updateStatus.status == LoadType.Fail) {
                    val errorMessage = updateStatus.message
                    if (!errorMessage.isNullOrBlank()) {
                        ToastUtil2.showToastIfNotEmpty(updateStatus.message)
                    }
                } else {
                    // For a successful edit the message names the kind of edit; a null or unknown
                    // kind changes nothing but is still marked used.
                    val updateType = updateStatus.message
                    if (updateType != null) {
                        when (updateType) {
                            "topComment" -> {
                                // Scrolls to the top first, then redraws the item whose commentId
                                // equals viewModel.gameName as unpinned; the payload carries a
                                // margin variant when that item is the first row.
                                receiver.scrollCommentTo(0, offset = 0)
                                val topGameId = receiver.viewModel.gameName
                                if (!topGameId.isNullOrBlank()) {
                                    val i = receiver.commentAdapter.data.indexOfFirst {
                                        it.isComment && it.comment.commentId == topGameId
                                    }
                                    if (i != -1) {
                                        receiver.commentAdapter.notifyItemChanged(
                                            i,
                                            if (i == 0) "cancelTopCommentWithMargin" else "cancelTopComment"
                                        )
                                    }
                                }
                                // A position above 0 means the pinned block sits lower and must be
                                // moved; at 0 it is already first and only gets a redraw with the
                                // topComment payload.
                                if (updateStatus.position > 0) {
                                    val position = updateStatus.position
                                    val n = updateStatus.updateSize
                                    // Move the pinned comment and its replies to the top of the list
                                    if (n >= 1 && position < receiver.commentAdapter.data.size && receiver.commentAdapter.data.size > 0 && position + n - 1 < receiver.commentAdapter.data.size && 0 + n - 1 < receiver.commentAdapter.data.size) {
                                        // Removing at the same index n times takes the block out
                                        // in order: with position 5 and n 3, the items at 5, 6 and
                                        // 7 each shift into index 5 and are removed.
                                        val resultList = buildList {
                                            for (j in position until position + n) {
                                                add((receiver.commentAdapter.data).removeAt(position))
                                            }
                                        }
                                        receiver.commentAdapter.data.addAll(
                                            0,
                                            resultList
                                        )
                                        // When a header row is present, adapter rows run one ahead
                                        // of data indices, so data index 5 is adapter row 6.
                                        receiver.commentAdapter.notifyItemRangeRemoved(
                                            position + (if (receiver.commentAdapter.hasHeaderLayout()) 1 else 0),
                                            n
                                        )
                                        receiver.commentAdapter.notifyItemRangeInserted(0, n)
                                    }
                                } else {
                                    receiver.commentAdapter.notifyItemChanged(0, "topComment")
                                }
                            }

                            "like" -> (((receiver.commentAdapter
                                .notifyItemChanged(updateStatus.position, "like"))))

                            "insertComment" -> {
                                // A position equal to the data size is accepted and appends at the
                                // end; the view then scrolls to the new comment.
                                if (updateStatus.position >= 0 && updateStatus.position <= receiver.commentAdapter.data.size) {
                                    receiver.commentAdapter.addData(
                                        updateStatus.position,

                                        updateStatus.getUpdateList(list)
                                    )
                                    receiver.scrollCommentTo(updateStatus.position, offset = 0)
                                }
                            }

                            "insertReply" -> {
                                // The reply goes in at position, and the row just above it is
                                // taken as its parent comment.
                                val parentPosition: Int =
                                    updateStatus.position - 1
                                // The reply is read from the emitted list at the same index it
                                // will take in the adapter.
                                val topComment: UgcCommentReply =
                                    list[updateStatus.position]

                                // displaySize - 1 picks the row to redraw: at 1 or less the parent
                                // row itself, otherwise the row that many places below the parent;
                                // displaySize 4 with parentPosition 2 redraws row 5.
                                var notify =
                                    topComment.displaySize - 1;

                                if (updateStatus.position >= 0 && updateStatus.position <= receiver.commentAdapter.data.size) {
                                    (receiver.commentAdapter).addData(
                                        updateStatus.position,
                                        topComment
                                    )
                                    if (notify <= 1) {

                                        (receiver.commentAdapter)
                                            .notifyItemChanged(parentPosition, "insertReply")
                                    } else {

                                        (receiver.commentAdapter)
                                            .notifyItemChanged(
                                                notify + parentPosition,
                                                "insertReply"
                                            )
                                    }
                                    // The scroll back to the parent runs only while coverVisible
                                    // is true; a parent that is not the first row is offset by
                                    // paddingSmall.
                                    if (receiver.coverVisible) {
                                        receiver.scrollCommentTo(
                                            parentPosition,
                                            offset = if (parentPosition != 0) -receiver.paddingSmall else 0
                                        )
                                    }
                                }
                            }

                            "updateReplyCount" -> ((receiver.commentAdapter)
                                .notifyItemChanged(
                                    updateStatus.position,
                                    "updateReplyCount"
                                ))

                            "cancelTopComment" -> receiver.commentAdapter.notifyItemChanged(
                                updateStatus.position,
                                "cancelTopComment"
                            )

                            "delComment" -> {
                                val posi = updateStatus.position
                                val n = updateStatus.updateSize
                                // Deletes updateSize rows starting at position, only when the
                                // whole range lies inside the data.
                                if (n >= 1 && posi < receiver.commentAdapter.data.size && posi + n - 1 < receiver.commentAdapter.data.size) {
                                    for (j in posi until posi + n) {
                                        (receiver.commentAdapter).data.removeAt(posi)
                                    }
                                    // Same header shift as the pin move.
                                    val posiNew =
                                        posi + (if (receiver.commentAdapter.hasHeaderLayout()) 1 else 0);
                                    receiver.commentAdapter.notifyItemRangeRemoved(
                                        posiNew,
                                        n
                                    );

                                    // BaseQuickAdapter's compatibilityDataSizeChanged(0): a list left
                                    // empty is redrawn whole, so the empty view shows.
                                    if (receiver.commentAdapter.data.isEmpty()) {
                                        receiver.commentAdapter.notifyDataSetChanged()
                                    }
                                    // Rows from the removed block onward are redrawn with their
                                    // new positions; with data size 10 and posiNew 4, six rows are
                                    // redrawn.
                                    receiver.commentAdapter.notifyItemRangeChanged(
                                        posiNew,
                                        receiver.commentAdapter.data.size - posiNew
                                    )
                                }
                            }

                            "delReply" -> {
                                ((receiver.commentAdapter).removeAt(
                                    updateStatus.position
                                ))

                                // After the reply row is removed, the row above it, taken as the
                                // reply's parent, is redrawn with the delReply payload.
                                receiver.commentAdapter.notifyItemChanged(
                                    updateStatus.position - 1,
                                    "delReply"
                                )
                            }
                        }
                    }
                }
                updateStatus.isUsed = true
            }
            return
        }
        when (updateStatus.status) {
            LoadType.End -> {
                // The last page: the items getAppendedItems derives from list and the current data
                // are appended, and load-more is switched off.
                receiver.commentAdapter.addData(
                    getAppendedItems(
                        list,
                        receiver.commentAdapter.data
                    )
                )
                receiver.commentAdapter.loadMoreModule.isEnableLoadMore = false
            }

            LoadType.Refresh, LoadType.RefreshEnd -> {
                // A blank message shows the default sort tip: hottest when commentSortType is 3, newest
                // otherwise.
                receiver.binding.commentRefreshDesc.text =
                    if (updateStatus.message.isNullOrBlank()) receiver.getString(
                        if (receiver.viewModel.commentSortType == 3) R.string.comment_sort_tip_hottest else R.string.comment_sort_tip_newest
                    ) else updateStatus.message
                // Shows the refresh strip with its text and progress bar.
                receiver.binding.commentRefreshDesc.setVisibilityAnimatedPartial(true)
                receiver.binding.commentRefreshPb.setVisibleOrInvisible(true)
                // The empty view is set up once, centered horizontally with 80 dp above and 50 dp
                // below; later refreshes keep it.
                if (!receiver.commentAdapter.hasEmptyView()) {
                    receiver.commentAdapter.setEmptyView(
                        receiver.emptyBinding.root.apply {
                            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                                gravity = Gravity.CENTER_HORIZONTAL
                                topMargin = kotlin.jvm.internal.AppHelpers.dpToPx(80)
                                bottomMargin = kotlin.jvm.internal.AppHelpers.dpToPx(50)
                            }
                        }
                    )
                }
                // The comment-permission query the publish dialogs run (queryMuteStatus).
                receiver.viewModel.queryMuteStatus()
                // Only a refresh with a blank message replaces the list; one with a message shows
                // that text but keeps the current data.
                if (updateStatus.message.isNullOrBlank()) {
                    receiver.commentAdapter.setList(list)
                    // hasMore is cleared on its first use here, so the jump to the comment named
                    // in the arguments happens once and later refreshes don't scroll or reopen the
                    // dialog.
                    if (receiver.viewModel.hasMore) {
                        receiver.viewModel.hasMore = false
                        if (!receiver.args.commentId.isNullOrBlank()) {
                            val i = receiver.commentAdapter.data.indexOfFirst {
                                it.isComment && it.comment.commentId == receiver.args.commentId
                            }
                            // When found, the list scrolls to the comment and, if a reply is named
                            // too, opens that comment's detail dialog; when missing, a not-found
                            // toast shows.
                            if (i != -1) {
                                receiver.scrollCommentTo(i, offset = 0)
                                if (!receiver.args.replyId.isNullOrBlank()) {
                                    receiver.showCommentDetailDialog(
                                        receiver.args.commentId!!,
                                        receiver.args.replyId
                                    )
                                }
                            } else {
                                ToastUtil2.showToastRes(R.string.no_comment_found)
                            }
                        }
                    }
                }
                // RefreshEnd means the refreshed page is also the last, so load-more is turned
                // off.
                if (updateStatus.status == LoadType.RefreshEnd) {
                    receiver.commentAdapter.loadMoreModule.isEnableLoadMore = false
                }
                // A sort's page has come: state 1 closes the refresh strip and ends the sort.
                if (receiver.commentLoading) {
                    StateObserver(receiver)(1)
                }
            }

            LoadType.LoadMore -> {
                receiver.commentAdapter.addData(
                    getAppendedItems(
                        list,
                        receiver.commentAdapter.data
                    )
                )
                // Appends like End but keeps paging on by completing the load-more state.
                receiver.commentAdapter.loadMoreModule.loadMoreComplete()
            }

            // A failed page only marks the load-more footer as failed; the list is left as it is.
            LoadType.Fail -> receiver.commentAdapter.loadMoreModule.loadMoreFail()
            else -> {}
        }
        // Marks the paging state handled, including statuses that matched no case.
        updateStatus.isUsed = true
    }
}
