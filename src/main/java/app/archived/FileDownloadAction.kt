/*
 * Click handler that has the view model publish the item's audit id, which must not be null, and
 * only afterwards logs a publish event.
 */
package app.archived

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.archived.ArchivedMainInfo

class FileDownloadAction(
    private val games: ArchivedMainInfo.Games,
    private val fragment: ArchivedMyBuildAllFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.publish(games.auditId!!)
        EventTracker.trackEvent(EventCatalog.ARCHIVED_PUBLISH_CLICK, mapOf("file_id" to games.auditId.toString()))
    }
}
