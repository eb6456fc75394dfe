/*
 * Reports a tag click with the tapped tag text and the owning fragment's category id.
 */
package app.prirenix.main

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.community.main.PrireNixMainFragment

// 上报游戏圈名称和当前分类id的埋点
class PrireNixTagEventLambda(private val fragment: PrireNixMainFragment) : (String?) -> Unit {
    override fun invoke(tagText: String?) {
        // A null tagText is sent as the text "null" by toString(), while a null categoryId is sent
        // as an empty string.
        EventTracker.trackWithPairs(
            EventCatalog.GAME_CIRCLE_TAG_CLICK,
            "gamecirclename" to tagText.toString(),
            "show_categoryid" to (fragment.args.categoryId ?: "")
        )
    }
}
