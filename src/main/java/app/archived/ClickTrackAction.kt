/*
 * Click handler that only logs an item-click event, sending the item's audit id as text, "null"
 * when absent.
 */
package app.archived

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.archived.ArchivedMainInfo

class ClickTrackAction(
    private val games: ArchivedMainInfo.Games
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.ARCHIVED_ITEM_CLICK, mapOf("file_id" to games.auditId.toString()))
    }
}
