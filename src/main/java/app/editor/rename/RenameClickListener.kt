/*
 * Handles the confirm click in the rename dialog. It logs the click, reads the entered text and
 * picks one of three outcomes: an empty name shows a tip, an unchanged name closes the dialog, and
 * any other name starts the rename check.
 */
package app.editor.rename

import app.analytics.EventTracker
import app.analytics.EventCatalog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.ui.editor.local.RenameLocalDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RenameClickListener(
    private val dialog: RenameLocalDialog
) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(
            EventCatalog.EVENT_RENAME_LOCAL_CONFIRM_CLICK
        )
        val newName =
            dialog.binding.etRename.text.toString()
        if (newName.isEmpty()) {
            dialog.showTip(dialog.getString(R.string.rename_local_empty))
        } else if (newName == dialog.args.currentName) {
            dialog.dismissAllowingStateLoss()
        } else {
            // The coroutine runs in the dialog's view lifecycle scope on the main thread, so it is
            // cancelled when that view is destroyed.
            dialog.viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.Main
            ) {
                RenameLocalCoroutine(dialog, newName)
                    .run()
            }
        }
    }
}
