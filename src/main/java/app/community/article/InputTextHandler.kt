/*
 * Handles text returned by the comment input dialog. Blank text is dropped; otherwise a submit
 * event is tracked and dialogStatus picks one of three view model requests. The caller's
 * extraParam map is changed in place, because the from code is added to it before tracking.
 */
package app.community.article

import androidx.lifecycle.lifecycleScope
import com.meta.box.ui.community.article.ArticleDetailFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navbar.NavigationBarUtils
import app.navigation.WebNavigator
import kotlinx.coroutines.launch

internal class InputTextHandler(
    private val extraParam: HashMap<String, String>,
    private val dialogStatus: Int,
    private val fragment: ArticleDetailFragment,
    private val articleResId: String?,
    private val categoryId: Int?,
    private val content: String?,
    private val commentId: String?,
    private val replyId: String?
) : Function1<String?, Unit> {
    override fun invoke(comment: String?) {
        if (!comment.isNullOrBlank()) {
            extraParam["from"] = NavigationBarUtils.fromCode
            EventTracker.trackEvent(
                EventCatalog.ARTICLE_COMMENT_SUBMIT,
                extraParam
            )
            when (dialogStatus) {
                2 -> {   //文字回复
                    // This request takes articleResId before the fragment's resId, the reverse of
                    // the order in the status 3 branch. A null categoryId is sent as 0.
                    fragment.viewModel.requestPostCommentReplyComment(
                        articleResId,
                        comment!!,
                        fragment.args.resId,
                        fragment.args.gameId,
                        categoryId ?: 0
                    )
                }

                3 -> {    //增加回复
                    fragment.viewModel.requestPostCommentReply(
                        fragment.args.resId,
                        articleResId,
                        comment!!,
                        content ?: "",
                        commentId,
                        replyId,
                        fragment.args.gameId
                    )
                }

                else -> {   //文字评论
                    // Only the plain comment branch runs in the view's lifecycle scope, so this
                    // request is cancelled if the view is destroyed first.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        fragment.viewModel.requestPostComment(
                            postId = fragment.args.resId,
                            content = comment!!,
                            gameId = fragment.args.gameId
                        ) {
                            // The lambda receives a URL from the view model and opens it as a web
                            // page from this fragment.
                            WebNavigator.openWebPage(fragment = fragment, url = it)
                        }
                    }
                }
            }
        }
    }
}
