/*
 * Action that logs the report-show event for a creation and then starts the file import through
 * the host dialog, passing true and the creation info.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.EditorCreationShowInfo
import java.io.File

class ReportEditorShowAction(
    private val host: EditorCreationDialog,
    private val info: EditorCreationShowInfo,
    private val file: File
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.EDITOR_REPORT_SHOW,
            EditorCreationDialog.buildReportParams(info)
        )
        // The import starts only after the event has been logged.
        host.startFileImport(file, true, info)
    }
}
