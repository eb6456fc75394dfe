/*
 * Function object that reloads the article on the given fragment when invoked.
 */
package app.community.article

import com.meta.box.ui.community.article.ArticleDetailFragment

//刷新数据
class RefreshAction(
    private val fragment: ArticleDetailFragment
) : () -> Unit {
    override fun invoke() {
        fragment.loadArticle()
    }
}
