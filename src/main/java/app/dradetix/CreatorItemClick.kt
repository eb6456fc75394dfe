/*
 * Handles a tap on a creator row. It reads the tapped DradeTixInfo from the adapter, logs a click
 * event with the developer id and name, and then calls CommunityNav.openTelleVio from the fragment
 * with that creator's uuid.
 */
package app.dradetix

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.CommunityNav
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.ui.solrerix.home.more.DradeTixMoreFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class CreatorItemClick(private val authorMoreFragment: DradeTixMoreFragment) :
    (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view : View, position : Int) {
        (adapter.getItemOrNull(position) as DradeTixInfo?)?.let { item ->
            EventTracker.trackWithMap(
                EventCatalog.TS_AUTHOR_ITEM_CLICK,
                mapOf(
                    "developerid" to item.developerId,
                    "developer_name" to item.nickname
                )
            )
            CommunityNav.openTelleVio(
                authorMoreFragment,
                "creators_list_page",
                item.uuid,
                1
            )
        }
    }

}
