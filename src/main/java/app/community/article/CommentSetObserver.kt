/*
 * Pushes each new set of liked comment ids into the fragment's adapter, replacing a null set with
 * an empty one.
 */
package app.community.article

import com.meta.box.ui.community.article.ArticleDetailFragment
import java.util.HashSet

internal class CommentSetObserver(private val fragment: ArticleDetailFragment) :
    Function1<HashSet<String>?, Unit> {
    override fun invoke(commentSet: HashSet<String>?) {
        fragment.adapter.likedCommentIds = commentSet ?: HashSet()
    }
}
