/*
 * Shows an article load failure. A null pair is ignored; otherwise the more button is hidden and
 * the second value chooses between a message and the generic failure view.
 */
package app.community.article

import androidx.core.view.isVisible
import com.meta.box.R
import com.meta.box.ui.community.article.ArticleDetailFragment
import com.meta.box.ui.view.LoadingView
import app.util6.ToastUtil2

internal class LoadStateObserver(private val fragment: ArticleDetailFragment) :
    Function1<Pair<String?, Int?>?, Unit> {
    override fun invoke(pair: Pair<String?, Int?>?) {
        pair?.let {
            fragment.binding.moreButton.isVisible = false

            when (it.second) {
                1016 -> {
                    //1016 帖子被删除
                    val msg =
                        it.first ?: fragment.getString(R.string.post_has_deleted)
                    fragment.binding.loadingView.showMessage(msg)
                    ToastUtil2.showToastIfNotEmpty(msg)
                }

                else -> {
                    LoadingView.showLoadingFailed(fragment.binding.loadingView)
                }
            }
        }
    }
}
