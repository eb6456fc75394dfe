/*
 * Reacts to a follow-state change by refreshing the first list item, rebinding author info, then
 * passing the flag to updateArticle.
 */
package app.community.article

import com.meta.box.ui.community.article.ArticleDetailFragment

class ArticleDetailRefresher(private val fragment: ArticleDetailFragment) : Function1<Boolean, Unit> {
    override fun invoke(follow: Boolean) {
        fragment.adapter.notifyItemChanged(0, 1)
        fragment.bindAuthorInfo(fragment.viewModel.articleDetailLiveData.value)
        fragment.updateArticle(isFollow = follow)
    }
}
