/*
 * Invoking this reports SHOW_INFO_CF with the parameters the dialog builds from the show info.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.EditorCreationShowInfo

internal class ShowInfoCfLogAction(
    private val fragment: EditorCreationDialog,
    private val showInfo: EditorCreationShowInfo,
) : Function0<Unit> {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.SHOW_INFO_CF,
            EditorCreationDialog.buildReportParams(showInfo)
        )
    }
}
