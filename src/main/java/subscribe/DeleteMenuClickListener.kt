/*
 * Handles the delete entry of a per-item popup menu. It dismisses the popup, reports the item's
 * id, package and duration, and then shows a two-button confirmation dialog. The right button runs
 * ConfirmDeleteAction for the item, and the left button runs DeleteCancelTracker.
 */
package subscribe

import android.view.View
import android.widget.PopupWindow
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.MyGameItem
import com.meta.box.ui.dialog.SimpleDialogFragment

class DeleteMenuClickListener(
    private val popupWindow: PopupWindow,
    private val item: MyGameItem,
    private val fragment: MyGameFragment2,
) : (View) -> Unit {
    override fun invoke(deleteItem: View) {
        // Dismiss first so the popup does not stay on screen under the dialog.
        popupWindow.dismiss()

        EventTracker.GameEventReporter.trackGamePlayed(
            item.gameId,
            item.packageName,
            item.entity.duration,
            2,
        )

        SimpleDialogFragment.Builder(fragment).apply {
            setTitle("\u8981\u5220\u9664\u8fd9\u4e9b\u6e38\u620f\u5417\uff1f")
            setLeftButton("\u53d6\u6d88")
            setRightButton("\u786e\u8ba4\u5220\u9664")
            rightCallback = ConfirmDeleteAction(fragment, item)
            setLeftCallback(DeleteCancelTracker)
            show()
        }
        // This runs on every menu click, whichever dialog button is later pressed.
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_SLOT_Y3,
            Pair("tab_position", 2),
        )
    }
}
