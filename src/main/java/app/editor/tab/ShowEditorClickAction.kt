/*
 * Handles a view click by recording the editor-defaults click event, then navigating to the editor
 * for category 7002.
 */
package app.editor.tab

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.EditorNavigator

class ShowEditorClickAction(private val fragment: EditorSquareFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.EDITOR_DEFAULTS_CLICK)
        EditorNavigator.navigateToEditor(fragment = fragment, categoryID = 7002)
    }
}
