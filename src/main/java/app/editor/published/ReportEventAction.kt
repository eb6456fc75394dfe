/*
 * Reports the published-archive click event for one game when invoked, with tracking params the
 * fragment builds from that game's id.
 */
package app.editor.published

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.UgcGameInfo

class ReportEventAction(
    private val fragment: LocalEditorFragment,
    private val game: UgcGameInfo.Games
) : () -> Unit {

    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.EVENT_PUBLISHED_ARCHIVE_CLICK,
            fragment.buildTrackParams(game.id.toString())
        )
    }
}
