/*
 * Invoking this reports SHOW_INFO with the dialog's report parameters. It then launches
 * applyDeleteCreation for the same show info.
 */
package editor.create

import androidx.lifecycle.lifecycleScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.EditorCreationShowInfo
import kotlinx.coroutines.launch

internal class ShowInfoLogAction(
    private val fragment: EditorCreationDialog,
    private val showInfo: EditorCreationShowInfo,
) : Function0<Unit> {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.SHOW_INFO,
            EditorCreationDialog.buildReportParams(showInfo)
        )
        with(fragment) {
            // Runs in the view lifecycle scope, so the launched work is cancelled when the
            // dialog's view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                applyDeleteCreation(showInfo)
            }
        }
    }
}
