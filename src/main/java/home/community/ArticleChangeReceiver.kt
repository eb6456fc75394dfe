/*
 * Fragment-result listener that ignores the request key and forwards an ArticleOperateResult found
 * under "key_article_change" to the fragment; bundles without one are dropped.
 */
package home.community

import android.os.Bundle
import com.meta.box.data.model.community.operate.ArticleOperateResult

class ArticleChangeReceiver(private val fragment: CommunityTabFragment) : (String, Bundle) -> Unit {
    override fun invoke(requestKey: String, bundle: Bundle) {
        bundle.getParcelable<ArticleOperateResult>("key_article_change")?.let { result ->
            fragment.handleOperateResult(result)
        }
    }
}
