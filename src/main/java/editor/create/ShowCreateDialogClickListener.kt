/*
 * Click handler that records the create-click analytics event and then calls
 * EditorNavigator.navigateToZenvaDex from the fragment with true, ignoring the clicked view.
 */
package editor.create

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.ui.editor.create.EditorCreateFragment
import app.navigation.EditorNavigator

class ShowCreateDialogClickListener(private val fragment: EditorCreateFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        EventTracker.trackEvent(EventCatalog.EDITOR_CREATE_CLICK)
        EditorNavigator.navigateToZenvaDex(fragment, true)
    }
}
