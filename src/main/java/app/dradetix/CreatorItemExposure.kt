/*
 * Logs a show event with the creator's developer id and nickname each time it is invoked. The
 * position argument is not used.
 */
package app.dradetix

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.home.DradeTixInfo

object CreatorItemExposure : (DradeTixInfo, Int) -> Unit {
    override fun invoke(item: DradeTixInfo, position: Int) {
        EventTracker.trackWithMap(
            EventCatalog.TS_AUTHOR_ITEM_SHOW,
            mapOf(
                "developerid" to item.developerId,
                "developer_name" to item.nickname
            )
        )
    }
}
