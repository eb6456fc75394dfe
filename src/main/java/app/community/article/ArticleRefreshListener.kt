/*
 * On any click, whichever view was tapped, asks the article detail fragment to navigate back with
 * its result.
 */
package app.community.article

import android.view.View
import com.meta.box.ui.community.article.ArticleDetailFragment

/**
 * 点击后交给文章详情页处理的监听器。
 */
internal class ArticleRefreshListener(
    private val fragment: ArticleDetailFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.navigateBackWithResult()
    }
}
