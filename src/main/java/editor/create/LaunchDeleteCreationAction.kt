/*
 * Click action that logs the delete click with the creation's report parameters. It then shows a
 * loading overlay over a translucent background and asks the view model to delete the creation.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.meta.box.R
import com.meta.box.data.model.editor.EditorCreationShowInfo
import kotlinx.coroutines.launch

class LaunchDeleteCreationAction(
    private val host: EditorCreationDialog,
    private val info: EditorCreationShowInfo
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.EDITOR_DELETE_CLICK,
            EditorCreationDialog.buildReportParams(info)
        )
        // A coroutine in the dialog view's lifecycle scope is cancelled when that view is
        // destroyed.
        host.viewLifecycleOwner.lifecycleScope.launch {
            host.getLoadingView().showWithBackground(
                ContextCompat.getColor(host.requireContext(), R.color.black_40),
                false
            )
            host.getCreateViewModel().deleteCreation(info, host.requireContext())
        }
    }
}
