/*
 * Renders a loaded article detail into ArticleDetailFragment's views. A null detail hides the more
 * button and shows the loading-failed state. Otherwise the like button, comment count, article
 * info and author info are filled through the fragment's own methods. After the fragment's
 * firstLoad flag has been cleared, the leading list rows are also refreshed.
 */
package app.community.article

import androidx.core.view.isVisible
import com.meta.box.ui.view.LoadingView
import com.meta.box.R
import com.meta.box.data.model.community.ArticleDetailBean
import com.meta.box.ui.community.article.ArticleDetailFragment
import app.ui.helper.ArticleViewHelper
import timber.log.Timber

class ArticleDetailBinder(
    private val fragment: ArticleDetailFragment,
) : ArticleAction.ArticleDetailData {

    override fun invoke(articleDetail: ArticleDetailBean?) {
        Timber.d("")
        fragment.binding.moreButton.isVisible = articleDetail != null
        if (articleDetail == null) {
            LoadingView.showLoadingFailed(fragment.binding.loadingView)
        } else {
            fragment.binding.loadingView.hide()
            ArticleViewHelper.updateLikeButton(
                fragment.requireContext(),
                fragment.binding.likeCountAnim,
                fragment.binding.articleLike,
                fragment.binding.likeCount,
                articleDetail.likeCount,
                false,
                articleDetail.isLike == 1,
            )
            // When the count is zero or negative, the like label replaces the number that
            // updateLikeButton set.
            if (articleDetail.likeCount <= 0) {
                fragment.binding.likeCount.text =
                    fragment.requireContext().getString(R.string.article_like)
            }
            if (!fragment.firstLoad && fragment.adapter.javaClass != null) {}
            fragment.updateCommentCount()
            if (!fragment.firstLoad) {
                val adapter = fragment.adapter
                // Rows 0 through the first item of type 10 are refreshed, inclusive. For example,
                // that item at index 4 gives notifyItemRangeChanged(0, 5). Nothing is refreshed
                // when no such item exists.
                val index = adapter.data.indexOfFirst { it.itemType == 10 }
                if (index != -1) {
                    adapter.notifyItemRangeChanged(0, index + 1)
                }
            }
            // The click count is passed one higher than loaded, so 7 becomes 8. Block ids drop
            // null or empty entries, and a null block list stays null.
            fragment.updateArticle(
                articleDetail.uid,
                1 + articleDetail.clickCount,
                articleDetail.blockList?.filter { !it.blockId.isNullOrEmpty() }?.map { it.blockId!! },
            )
            fragment.bindAuthorInfo(articleDetail)
        }
    }
}
