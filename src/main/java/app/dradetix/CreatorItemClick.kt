package app.dradetix

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.CommunityNav
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.ui.solrerix.home.more.DradeTixMoreFragment
import z3.h_2

class CreatorItemClick(private val authorMoreFragment: DradeTixMoreFragment) :
    (h_2<*, *>, View, Int) -> Unit {
    /**
     * Does nothing if the adapter has no creator at this position. Otherwise the click is tracked
     * first and the creator's homepage is opened after.
     */
    override fun invoke(adapter: h_2<*, *>, view : View, position : Int) {
        (adapter.q(position) as DradeTixInfo?)?.let { item ->
            EventTracker.trackWithMap(
                EventCatalog.TS_AUTHOR_ITEM_CLICK,
                mapOf(
                    "developerid" to item.developerId,
                    "developer_name" to item.nickname
                )
            )
            // The homepage is opened by uuid, while analytics identifies the creator by
            // developerId.
            CommunityNav.openTelleVio(
                authorMoreFragment,
                "creators_list_page",
                item.uuid,
                1,
                16
            )
        }
    }

}
