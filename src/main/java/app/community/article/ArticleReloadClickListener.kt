/*
 * Handles a reload click by asking the fragment to show the comment input with 1.
 */
package app.community.article

import android.view.View
import com.meta.box.ui.community.article.ArticleDetailFragment

class ArticleReloadClickListener(
    private val fragment: ArticleDetailFragment,
) : ArticleAction.ReloadClick {

    override fun invoke(view: View) {
        fragment.showCommentInput(1)
    }
}
