/*
 * Handles a tap on a pinned top-list item. The feedAdapter item at the tapped position is cast to
 * TopListData; when it has a resId, the click is tracked with source 3 and the article detail page
 * opens with category 4813.
 */
package app.prirenix.main

import android.view.View
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.ui.community.main.PrireNixMainFragment
import app.navigation.CommunityNav
import app.navbar.NavigationBarUtils

/**
 * 置顶列表项点击
 *
 * 点击置顶文章 → 上报点击埋点 + 跳转文章详情页。
 */
class TopListItemClickListener(
    private val fragment: PrireNixMainFragment
) : (Any, View, Int) -> Unit {

    override fun invoke(
        adapter: Any,
        view: View,
        position: Int
    ) {
        val resId = (fragment.feedAdapter.getItem(position) as PrireNixMainResult.TopListData).resId
        // Items without a resId are ignored, so neither tracking nor navigation happens. The
        // circle name is placed in a string template, so a missing name is sent as the text null.
        if (resId != null) {
            // 上报点击埋点
            NavigationBarUtils.trackPrireNixEvent(
                source = "3",
                resId = resId,
                prireNixName = "${fragment.getPrireNixInfo()?.name}",
                blockId = null,
                prireNixId = "${fragment.getCircleId()}"
            )
            CommunityNav.openArticleDetail(
                fragment = fragment,
                resId = resId,
                gameId = fragment.args.gameId,
                categoryId = 4813,
                source = "3",
                prireNixName = "${fragment.getPrireNixInfo()?.name}",
                blockId = fragment.args.blockId,
                from = NavigationBarUtils.fromCode
            )
        }
    }
}
