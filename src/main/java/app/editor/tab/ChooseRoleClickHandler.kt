/*
 * Handles a view click by trying to open the full-screen editor for category 7002. It passes a
 * default RoleGameToEdit built from an empty string and the GO_DRESS login source, then records a
 * click event.
 */
package app.editor.tab

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.EditorNavigator
import com.meta.box.data.model.LoginSource
import com.meta.box.function.editor.RoleGameToEdit

class ChooseRoleClickHandler(private val fragment: EditorSquareFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EditorNavigator.tryOpenFullScreenEditor(
            fragment = fragment,
            categoryId = 7002,
            toEdit = RoleGameToEdit.createDefault(""),
            loginSource = LoginSource.GO_DRESS,
        )
        // The event is tracked whatever the editor call returns, so it counts clicks rather than
        // successful opens.
        EventTracker.trackEvent(EventCatalog.CHOOSE_ROLE_CLICK)
    }
}
