package app.editor.published

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.BaseQuickAdapter

class ItemClickHandler(
    private val fragment: LocalEditorFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    /**
     * Every tap on a published item logs the click, then opens a dialog whose run, edit and
     * archive actions act on that item.
     */
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val game = fragment.gameAdapter.getItem(position)

        EventTracker.trackWithMap(
            EventCatalog.EVENT_PUBLISHED_ITEM_CLICK,
            fragment.buildTrackParams(game.id.toString())
        )

        ArchivedPublishedDialog(
            onRun = PublishedGameOpenAction(game, fragment, position),
            onEdit = ShowManageDialogAction(fragment, game),
            onArchive = ReportEventAction(fragment, game)
        ).show(fragment.childFragmentManager, "published")
    }
}
