/*
 * Handles a tap on the article like button: it reads the current detail from the view model, sends
 * a like or unlike request, redraws the like button with the predicted count, then pushes the
 * article back to the fragment with one more click counted. The request and the UI update are
 * independent, so the button still changes when no request can be sent.
 */
package app.community.article

import android.view.View
import app.ui.helper.ArticleViewHelper
import com.meta.box.R
import com.meta.box.ui.community.article.ArticleDetailFragment

/**
 * 文章点赞按钮点击监听器：切换点赞状态并刷新界面。
 */
internal class ArticleLikeClickListener(
    private val fragment: ArticleDetailFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        val detail = viewModel.articleDetailLiveData.value
        val originLike = detail?.isLike
        val articleDetail = viewModel.articleDetailLiveData.value
        val likeCount = articleDetail?.likeCount ?: 0L
        val newLikeCount: Long
        val likeStatus: Int
        // Only an isLike of exactly 1 counts as liked; a null detail or any other value takes the
        // like branch. Example: likeCount 5 with isLike 1 sends status 0 and shows 4.
        if (originLike?.equals(1) == true) {
            // 切换前已点赞，触发取消点赞
            val resId = fragment.args.resId
            if (resId != null) {
                // categoryId2 is used when it parses as an Int; a null or non-numeric value falls
                // back to categoryId.
                val categoryId = fragment.args.categoryId2?.toIntOrNull() ?: fragment.args.categoryId
                viewModel.likeArticle(categoryId, 0, resId, fragment.args.reqId)
            }
            likeStatus = 0
            newLikeCount = likeCount - 1
        } else {
            // 执行点赞
            val resId = fragment.args.resId
            if (resId != null) {
                val categoryId = fragment.args.categoryId2?.toIntOrNull() ?: fragment.args.categoryId
                viewModel.likeArticle(categoryId, 1, resId, fragment.args.reqId)
            }
            likeStatus = 1
            newLikeCount = likeCount + 1
        }

        ArticleViewHelper.updateLikeButton(
            fragment.requireContext(),
            fragment.binding.likeCountAnim,
            fragment.binding.articleLike,
            fragment.binding.likeCount,
            newLikeCount,
            true,
            likeStatus == 1
        )
        // A zero or negative count, such as unliking from 0 to -1, replaces the number with the
        // plain like label.
        if (newLikeCount <= 0L) {
            fragment.binding.likeCount.text = fragment.requireContext().getString(R.string.article_like)
        }

        // clickCount 加 1 后用当前详情刷新文章
        val articleDetail2 = viewModel.articleDetailLiveData.value
        if (articleDetail2 != null) {
            val clickCount = articleDetail2.clickCount + 1
            val isLike = articleDetail2.isLike
            val likeCount = articleDetail2.likeCount
            val hateCount = articleDetail2.hateCount
            val dizzyCount = articleDetail2.dizzyCount
            fragment.updateArticle(
                clickCount = clickCount,
                isLike = isLike,
                likeCount = likeCount,
                dizzyCount = dizzyCount,
                hateCount = hateCount,
            )
        }
    }
}
