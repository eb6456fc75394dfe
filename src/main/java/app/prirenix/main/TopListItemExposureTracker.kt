/*
 * Sends one exposure event per shown pinned item with source 3, the item's resId, show category
 * 4813 and the fragment's block id. String templates turn a null resId or blockId into the text
 * null.
 */
package app.prirenix.main

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.community.PrireNixMainResult
import com.meta.box.ui.community.main.PrireNixMainFragment

/**
 * 置顶列表项曝光埋点
 */
class TopListItemExposureTracker(
    private val fragment: PrireNixMainFragment
) : (PrireNixMainResult.TopListData, Int) -> Unit {

    override fun invoke(
        data: PrireNixMainResult.TopListData,
        position: Int
    ) {
        // 埋点参数：source、resid、show_categoryid、blockid
        val map = hashMapOf(
            "source" to "3",
            "resid" to "${data.resId}",
            "show_categoryid" to 4813,
            "blockid" to "${fragment.args.blockId}"
        )
        EventTracker.trackWithMap(EventCatalog.TOP_LIST_ITEM_SHOW, map)
    }
}
