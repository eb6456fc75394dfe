/*
 * Opens the full-screen editor for category 7002 on click and reports how the attempt ended as an
 * analytics event.
 */
package app.editor.tab

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.EditorNavigator
import com.meta.box.data.model.LoginSource

class ReportClickEvent(private val fragment: EditorSquareFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // also receives the navigation call's return value, so the event is sent once per click,
        // after the attempt, and carries its outcome.
        EditorNavigator.tryOpenFullScreenEditor(
            fragment = fragment,
            categoryId = 7002,
            loginSource = LoginSource.GO_DRESS
        ).also { result ->
            // null: opened, "needLogin": login required, anything else: failed
            EventTracker.trackWithPairs(
                EventCatalog.FULL_SCREEN_EDITOR_RESULT,
                "result" to when (result) {
                    // For example, a click that opens the editor logs result "0".
                    null -> "0"
                    "needLogin" -> "1"
                    else -> "-1"
                }
            )
        }
    }
}
