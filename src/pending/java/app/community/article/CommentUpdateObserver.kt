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
        if (commentList == null) return
        if (articleLoadStatus.position == -1) {
            articleLoadStatus.position = commentList.size - articleLoadStatus.updateSize
        }

        val lastOffset = commentList.size - fragment.viewModel5.contentSize
        Timber.d(
            "article  status %s   commentList %S",
            articleLoadStatus.status,
            Integer.valueOf(lastOffset - 1),
        )
        when (articleLoadStatus.message) {
            "addComment" -> {
                Timber.d("", Integer.valueOf(commentList.size))
                fragment.adapter2.notifyItemInserted(articleLoadStatus.position)

                fragment.binding3.recyclerView.scrollToPosition(fragment.viewModel5.contentSize)
                fragment.updateCommentCount()
            }

            "addComments" -> {
                when (articleLoadStatus.status) {
                    LoadType.Fail -> {
                        if (fragment.viewModel5.commentMap.isEmpty()) {
                            fragment.commentsEnabled = true
                        }
                        if (fragment.adapter2.data.isNotEmpty()) {
                            fragment.adapter2.loadMoreModule.loadMoreFail()
                        }
                    }

                    LoadType.LoadMore -> {
                        if (articleLoadStatus.updateSize > 0) {
                            fragment.adapter2.notifyItemRangeInserted(
                                articleLoadStatus.position,
                                articleLoadStatus.updateSize,
                            )
                        }
                        fragment.updateCommentCount()
                        fragment.adapter2.loadMoreModule.loadMoreComplete()
                    }

                    else -> {
                        if (articleLoadStatus.updateSize > 0) {
                            fragment.adapter2.notifyItemRangeInserted(
                                articleLoadStatus.position,
                                articleLoadStatus.updateSize,
                            )
                        }
                        fragment.updateCommentCount()
                        fragment.adapter2.loadMoreModule.loadMoreEnd(false)
                    }
                }
                if (fragment.firstLoad) {
                    // Scroll down to the comments when the page was opened for a specific comment or reply
                    if (!fragment.args.commentId.isNullOrBlank() || !fragment.args.replyId.isNullOrBlank()) {
                        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                            delay(300)
                            val offsetSmoothScroller = OffsetSmoothScroller(
                                fragment.binding3.recyclerView.context,
                            )
                            offsetSmoothScroller.setTargetPosition( fragment.viewModel5.contentSize)
                            val layoutManager =
                                fragment.binding3.recyclerView.layoutManager as? LinearLayoutManager
                            layoutManager?.startSmoothScroll(offsetSmoothScroller)
                        }
                    }
                    fragment.firstLoad = false
                }
            }

            "updateCommentExpand" -> {
                fragment.adapter2.notifyItemRangeChanged(
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
            }

            "updateReplayExpand" -> {
                fragment.adapter2.notifyItemChanged(
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
            }

            "updateItem" -> {
                fragment.adapter2.notifyItemRangeChanged(
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
            }

            "addReply" -> {
                Timber.d("", Integer.valueOf(articleLoadStatus.position))
                fragment.adapter2.notifyItemInserted(articleLoadStatus.position)
                if (articleLoadStatus.position > 0) {
                    fragment.adapter2.notifyItemChanged(articleLoadStatus.position - 1)
                }
            }

            "updateCommentLikeStatus" -> {
                Timber.d(
                    "评论点赞_updateCommentLikeStatus %s",
                    articleLoadStatus.position,
                )
                fragment.adapter2.notifyItemChanged(
                    articleLoadStatus.position,
                    3,
                )
            }

            "removeComment" -> {
                Timber.d("移除评论_removeComment %s", articleLoadStatus.updateSize)
                fragment.adapter2.notifyItemRangeRemoved(
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
                fragment.updateCommentCount()
            }

            "removeReply" -> {
                Timber.d("", commentList)
                fragment.adapter2.notifyItemRemoved(articleLoadStatus.position)
                if (articleLoadStatus.position > 0) {
                    fragment.adapter2.notifyItemChanged(articleLoadStatus.position - 1)
                }
            }

            "addReplies" -> {
                Timber.d(
                    "添加回复_addReplies at %s with %s",
                    articleLoadStatus.position,
                    articleLoadStatus.updateSize,
                )
                if (articleLoadStatus.updateSize > 0) {
                    fragment.adapter2.notifyItemRangeInserted(
                        articleLoadStatus.position,
                        articleLoadStatus.updateSize,
                    )
                    if (articleLoadStatus.position > 0) {
                        fragment.adapter2.notifyItemChanged(articleLoadStatus.position - 1)
                    }
                }
            }

            else -> {
                if (fragment.adapter2.data.isNotEmpty() &&
                    fragment.viewModel5.headerSize != -1
                ) {
                    val diff = fragment.viewModel5.headerSize - fragment.viewModel5.contentSize
                    when {
                        diff > 0 -> {
                            fragment.adapter2.notifyItemRangeChanged(0, fragment.viewModel5.contentSize + 1)
                            fragment.adapter2.notifyItemRangeRemoved(fragment.viewModel5.contentSize + 1, diff)
                        }

                        diff < 0 -> {
                            fragment.adapter2.notifyItemRangeInserted(
                                fragment.viewModel5.headerSize + 1,
                                abs(diff),
                            )
                            fragment.adapter2.notifyItemRangeChanged(0, fragment.viewModel5.headerSize + 1)
                        }

                        else -> {
                            fragment.adapter2.notifyItemRangeChanged(0, fragment.viewModel5.contentSize + 1)
                        }
                    }
                } else {
                    fragment.adapter2.setComments(commentList)
                    fragment.adapter2.loadMoreModule.loadMoreEnd()
                }
            }
        }
    }
}
