/*
 * Reports the delete click for a game, then shows a confirmation dialog whose confirm callback
 * deletes the game and whose cancel callback reports the cancel event.
 */
package app.editor.published

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.editor2.EnsureDeleteUgcDialog
import com.meta.box.data.model.editor.UgcGameInfo

class ShowManageDialogAction(
    private val fragment: LocalEditorFragment,
    private val game: UgcGameInfo.Games
) : () -> Unit {

    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.EVENT_PUBLISHED_DELETE_CLICK,
            fragment.buildTrackParams(game.id.toString())
        )

        val onConfirmCallback = DeleteGameAction(fragment, game.id)
        val onCancelCallback = ReportGameEventAction(fragment, game.id)

        EnsureDeleteUgcDialog().run {
            onConfirm = onConfirmCallback
            onCancel = onCancelCallback
            // The dialog is attached to the fragment's child fragment manager and tagged with its
            // own class's simple name.
            show(fragment.childFragmentManager, EnsureDeleteUgcDialog::class.java.simpleName)
        }
    }
}
