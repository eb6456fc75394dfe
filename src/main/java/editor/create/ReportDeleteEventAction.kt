/*
 * Action that records the delete-report analytics event, built from the creation's report
 * parameters, and does nothing else.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.EditorCreationShowInfo

class ReportDeleteEventAction(
    private val host: EditorCreationDialog,
    private val info: EditorCreationShowInfo
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.EDITOR_DELETE_REPORT,
            EditorCreationDialog.buildReportParams(info)
        )
    }
}
