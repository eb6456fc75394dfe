package app.archived

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.archived.ArchivedMainInfo

class OpenGameAction(
    private val games: ArchivedMainInfo.Games,
    private val fragment: ArchivedMyBuildAllFragment
) : () -> Unit {
    override fun invoke() {
        // A null auditId is sent as "null"; onClickOpenGame still receives the whole item.
        EventTracker.trackEvent(EventCatalog.ARCHIVED_OPEN_CLICK, mapOf("file_id" to games.auditId.toString()))
        fragment.onClickOpenGame(games)
    }
}
