/*
 * Turns comment-list change events into RecyclerView adapter notifications on
 * ArticleDetailFragment. Each event pairs a load status with the current comment list. The status
 * message picks the kind of change, and position and updateSize give the affected rows, so the
 * list must already hold the change when the event arrives. viewModel.contentSize is the row
 * scrolled to when comments are shown, and viewModel.headerSize drives the header re-sync. The
 * first "addComments" event clears the fragment's firstLoad flag, which ArticleDetailBinder reads
 * before refreshing the leading rows.
 */
package app.community.article

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.util6.OffsetSmoothScroller
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.community.ArticleLoadStatus
import com.meta.box.ui.community.article.ArticleDetailFragment
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

@Suppress("CyclomaticComplexMethod", "LongMethod")
class CommentUpdateObserver(
    private val fragment: ArticleDetailFragment,
) : ArticleAction.CommentUpdate {

    override fun invoke(pair: Pair<ArticleLoadStatus, List<Any>?>) {
        val (articleLoadStatus, commentList) = pair
        // A null list produces no notification at all.
        if (commentList == null) return
        // Position -1 resolves to the start of the last updateSize entries. For example, 25
        // entries with updateSize 5 gives position 20.
        if (articleLoadStatus.position == -1) {
            articleLoadStatus.position = commentList.size - articleLoadStatus.updateSize
        }

        // lastOffset counts the list entries beyond contentSize and is only logged.
        val lastOffset = commentList.size - fragment.viewModel.contentSize
        Timber.d(
            "article  status %s   commentList %S",
            articleLoadStatus.status,
            Integer.valueOf(lastOffset - 1),
        )
        when (articleLoadStatus.message) {
            "addComment" -> {
                Timber.d("", Integer.valueOf(commentList.size))
                // The new comment row is inserted, the list scrolls to row contentSize, and the
                // shown count is updated.
                fragment.adapter.notifyItemInserted(articleLoadStatus.position)

                fragment.binding.recyclerView.scrollToPosition(fragment.viewModel.contentSize)
                fragment.updateCommentCount()
            }

            "addComments" -> {
                when (articleLoadStatus.status) {
                    // On failure, comments are enabled only when commentMap is empty. The
                    // load-more footer is marked failed only if the adapter already has rows.
                    LoadType.Fail -> {
                        if (fragment.viewModel.commentMap.isEmpty()) {
                            fragment.commentsEnabled = true
                        }
                        if (fragment.adapter.data.isNotEmpty()) {
                            fragment.adapter.loadMoreModule.loadMoreFail()
                        }
                    }

                    // On a further page, the returned rows are inserted when there are any, and
                    // load-more is allowed to continue.
                    LoadType.LoadMore -> {
                        if (articleLoadStatus.updateSize > 0) {
                            fragment.adapter.notifyItemRangeInserted(
                                articleLoadStatus.position,
                                articleLoadStatus.updateSize,
                            )
                        }
                        fragment.updateCommentCount()
                        fragment.adapter.loadMoreModule.loadMoreComplete()
                    }

                    else -> {
                        if (articleLoadStatus.updateSize > 0) {
                            fragment.adapter.notifyItemRangeInserted(
                                articleLoadStatus.position,
                                articleLoadStatus.updateSize,
                            )
                        }
                        fragment.updateCommentCount()
                        fragment.adapter.loadMoreModule.loadMoreEnd(false)
                    }
                }
                // This runs once, because the first "addComments" event clears firstLoad whatever
                // its status, after the optional scroll is scheduled.
                if (fragment.firstLoad) {
                    // Scroll down to the comments when the page was opened for a specific comment or reply
                    if (!fragment.args.commentId.isNullOrBlank() || !fragment.args.replyId.isNullOrBlank()) {
                        // After waiting 300 ms on the view's lifecycle scope, the list
                        // smooth-scrolls to row contentSize. The scroll is dropped if the view is
                        // destroyed first. Nothing scrolls if the layout manager is not a
                        // LinearLayoutManager.
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            delay(300)
                            val offsetSmoothScroller = OffsetSmoothScroller(
                                fragment.binding.recyclerView.context,
                            )
                            offsetSmoothScroller.setTargetPosition( fragment.viewModel.contentSize)
                            val layoutManager =
                                fragment.binding.recyclerView.layoutManager as? LinearLayoutManager
                            layoutManager?.startSmoothScroll(offsetSmoothScroller)
                        }
                    }
                    fragment.firstLoad = false
                }
            }

            "updateCommentExpand" -> {
                // Refreshes updateSize rows starting at position.
                fragment.adapter.notifyItemRangeChanged(
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
            }

            "updateReplayExpand" -> {
                // Unlike the other cases, updateSize is passed here as the change payload for the
                // single row at position, not as a row count.
                fragment.adapter.notifyItemChanged(
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
            }

            "updateItem" -> {
                fragment.adapter.notifyItemRangeChanged(
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
            }

            "addReply" -> {
                Timber.d("", Integer.valueOf(articleLoadStatus.position))
                // The reply row is inserted and the row above it is refreshed too. The position >
                // 0 check avoids notifying row -1.
                fragment.adapter.notifyItemInserted(articleLoadStatus.position)
                if (articleLoadStatus.position > 0) {
                    fragment.adapter.notifyItemChanged(articleLoadStatus.position - 1)
                }
            }

            "updateCommentLikeStatus" -> {
                Timber.d(
                    "评论点赞_updateCommentLikeStatus %s",
                    articleLoadStatus.position,
                )
                // The constant 3 is passed as a payload, so it reaches the payload list in
                // onBindViewHolder instead of forcing a full rebind.
                fragment.adapter.notifyItemChanged(
                    articleLoadStatus.position,
                    3,
                )
            }

            "removeComment" -> {
                Timber.d("移除评论_removeComment %s", articleLoadStatus.updateSize)
                // Removes updateSize rows starting at position, then updates the shown count.
                fragment.adapter.notifyItemRangeRemoved(
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
                fragment.updateCommentCount()
            }

            "removeReply" -> {
                Timber.d("", commentList)
                // Mirrors addReply: the reply row is removed and the row above it is refreshed
                // when one exists.
                fragment.adapter.notifyItemRemoved(articleLoadStatus.position)
                if (articleLoadStatus.position > 0) {
                    fragment.adapter.notifyItemChanged(articleLoadStatus.position - 1)
                }
            }

            "addReplies" -> {
                Timber.d(
                    "添加回复_addReplies at %s with %s",
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
                // An empty batch triggers no notification. Otherwise the rows are inserted and the
                // row above them is refreshed.
                if (articleLoadStatus.updateSize > 0) {
                    fragment.adapter.notifyItemRangeInserted(
                        articleLoadStatus.position,
                        articleLoadStatus.updateSize,
                    )
                    if (articleLoadStatus.position > 0) {
                        fragment.adapter.notifyItemChanged(articleLoadStatus.position - 1)
                    }
                }
            }

            else -> {
                // Any other message re-syncs the header rows when the adapter has data and
                // headerSize is not -1. In every other case the whole list is replaced from
                // commentList and load-more ends.
                if (fragment.adapter.data.isNotEmpty() &&
                    fragment.viewModel.headerSize != -1
                ) {
                    // The sign of diff decides whether rows are removed, inserted or only
                    // refreshed.
                    val diff = fragment.viewModel.headerSize - fragment.viewModel.contentSize
                    when {
                        // For example, headerSize 6 and contentSize 4 give diff 2: rows 0–4 are
                        // refreshed and 2 rows from index 5 are removed.
                        diff > 0 -> {
                            fragment.adapter.notifyItemRangeChanged(0, fragment.viewModel.contentSize + 1)
                            fragment.adapter.notifyItemRangeRemoved(fragment.viewModel.contentSize + 1, diff)
                        }

                        // For example, headerSize 3 and contentSize 5 give diff -2: 2 rows are
                        // inserted at index 4 and rows 0–3 are refreshed.
                        diff < 0 -> {
                            fragment.adapter.notifyItemRangeInserted(
                                fragment.viewModel.headerSize + 1,
                                abs(diff),
                            )
                            fragment.adapter.notifyItemRangeChanged(0, fragment.viewModel.headerSize + 1)
                        }

                        else -> {
                            fragment.adapter.notifyItemRangeChanged(0, fragment.viewModel.contentSize + 1)
                        }
                    }
                } else {
                    fragment.adapter.setComments(commentList)
                    fragment.adapter.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }
}
