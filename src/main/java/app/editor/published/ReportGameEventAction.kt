/*
 * When invoked, reports the delete-cancel event for the given game id with the fragment's tracking
 * params, and does nothing else.
 */
package app.editor.published

import app.analytics.EventCatalog
import app.analytics.EventTracker

class ReportGameEventAction(
    private val fragment: LocalEditorFragment,
    private val gameId: Long
) : () -> Unit {

    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.EVENT_PUBLISHED_DELETE_CANCEL,
            fragment.buildTrackParams(gameId.toString())
        )
    }
}
