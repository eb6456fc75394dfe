package app.editor.published

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import z3.h_2

class ItemClickHandler(
    private val fragment: LocalEditorFragment
) : Function3<h_2<*, *>, View, Int, Unit> {

    /**
     * Every tap on a published item logs the click, then opens a dialog whose run, edit and
     * archive actions act on that item.
     */
    override fun invoke(adapter: h_2<*, *>, view: View, position: Int) {
        val game = fragment.gameAdapter.getItem(position)

        EventTracker.trackWithMap(
            eventId = EventCatalog.EVENT_PUBLISHED_ITEM_CLICK,
            map = fragment.buildTrackParams(game.id.toString())
        )

        ArchivedPublishedDialog(
            onRun = PublishedGameOpenAction(game, fragment, position),
            onEdit = ShowManageDialogAction(fragment, game),
            onArchive = ReportEventAction(fragment, game)
        ).show(fragment.childFragmentManager, "published")
    }
}
