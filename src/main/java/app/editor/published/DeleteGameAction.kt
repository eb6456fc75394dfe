/*
 * Deletes one game through the fragment's view model when invoked, then reports the delete-confirm
 * event with tracking params built from that game's id.
 */
package app.editor.published

import app.analytics.EventCatalog
import app.analytics.EventTracker

class DeleteGameAction(
    private val fragment: LocalEditorFragment,
    private val gameId: Long
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        viewModel.delete(gameId)

        EventTracker.trackWithMap(
            EventCatalog.EVENT_PUBLISHED_DELETE_CONFIRM,
            fragment.buildTrackParams(gameId.toString())
        )
    }
}
