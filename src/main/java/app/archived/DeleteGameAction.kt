/*
 * Click handler that logs a delete event with the item's audit id, then has the view model delete
 * that id, which must not be null.
 */
package app.archived

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.archived.ArchivedMainInfo

class DeleteGameAction(
    private val games: ArchivedMainInfo.Games,
    private val fragment: ArchivedMyBuildAllFragment
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.ARCHIVED_DELETE_CLICK, mapOf("file_id" to games.auditId.toString()))
        fragment.viewModel.delete(games.auditId!!)
    }
}
