/*
 * Opens the clicked tag game's PGC or UGC detail page with a resource bean under a fixed category
 * ID, then tracks the click with its game id.
 */
package gametag

import android.view.View
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.gametag.TagGameListFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.GameDetailNavigator
import com.chad.library.adapter.base.BaseQuickAdapter

class TagGameItemClickHandler(private val fragment: TagGameListFragment) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.gameListAdapter.getItem(position)
        val id = item.id
        // An item with a null id does nothing: no navigation and no tracking.
        id?.let {
            val resId = ResIdBean().setCategoryID(7730)
                .setGameId(id.toString())
            if (item.isPgcGame) {
                GameDetailNavigator.navigateToGameDetail(fragment, it, resId, "", "", item.icon, item.name, null, false)
            } else if (item.isUgcGame) {
                GameDetailNavigator.navigateToUgcDetail(fragment, it, resId)
            }
            EventTracker.trackWithMap(EventCatalog.TAG_GAME_ITEM_CLICK, mapOf(Pair("gameid", it)))
        }
    }
}
