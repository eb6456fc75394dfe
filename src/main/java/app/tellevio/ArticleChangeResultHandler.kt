/*
 * Fragment-result callback that reads an ArticleOperateResult stored under "key_article_change"
 * and passes it to the fragment's current article feed.
 */
package app.tellevio

import android.os.Bundle
import com.meta.box.data.model.community.operate.ArticleOperateResult
import com.meta.box.ui.community.homepage.TelleVioFragment
import timber.log.Timber

class ArticleChangeResultHandler(
    private val fragment: TelleVioFragment
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle.getParcelable<ArticleOperateResult>("key_article_change")
            ?.let {
                Timber.d("checkcheck_detail_result $it")
                val isHandleSuccess = fragment.currentArticleFeed()?.handleOperateResult(it) ?: false
                // A missing feed counts as not handled; the page refreshes only when the feed took
                // the result and its uuid is the shown homepage.
                if (isHandleSuccess && it.uuid == fragment.homepageId) fragment.refreshData(false)
            }
    }
}
