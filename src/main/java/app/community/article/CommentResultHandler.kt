/*
 * Turns a comment result pair of code and message into feedback on the article page.
 */
package app.community.article

import com.meta.box.R
import com.meta.box.ui.community.article.ArticleDetailFragment
import app.navigation.CommunityNav
import app.util6.ToastUtil2

//评论回复操作回调
class CommentResultHandler(
    private val fragment: ArticleDetailFragment
) : (Pair<Int?, String?>) -> Unit {
    override fun invoke(it: Pair<Int?, String?>) {
        val code = it.first
        if (code == 501) {
            ToastUtil2.showCenteredToast(it.second)
        } else if (code == 504) {
            // For 504 the message holds a rule id. Text that is not a number throws, is caught and
            // only printed, and a null message does nothing.
            try {
                it.second?.toLong()?.let { id ->
                    CommunityNav.openCommunityRule(fragment, id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (!it.second.isNullOrBlank()) {
            // Any other code with a non-blank message shows a toast: the published string for 200,
            // otherwise the message itself.
            val success = code == 200
            ToastUtil2.showCenteredToast(
                if (
                    success
                ) {
                    fragment.getString(R.string.archived_published)
                } else {
                    it.second.toString()
                }
            )
        }
    }
}
