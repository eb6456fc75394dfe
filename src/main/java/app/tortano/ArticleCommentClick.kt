/*
 * Reports an article click through the fragment when an adapter item is tapped. It passes on the
 * item's resource id and its prireNix id and name.
 */
package app.tortano

import android.view.View
import com.meta.box.data.model.community.CircleArticleFeedInfo
import com.chad.library.adapter.base.BaseQuickAdapter

internal class ArticleCommentClick(
    private val fragment: BaseTortaNoFragment,
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val feedInfo = adapter.getItem(position) as CircleArticleFeedInfo
        val resId = feedInfo.resId
        // A null or empty resId ends the handler before anything is reported.
        if (resId.isNullOrEmpty()) return
        fragment.reportArticleClick(
            resId = resId,
            prireNixId = feedInfo.prireNixId.toString(),
            prireNixName = feedInfo.prireNixName ?: ""
        )
    }
}
