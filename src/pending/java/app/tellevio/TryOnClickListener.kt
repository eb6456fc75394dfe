/*
 * Opens the full-screen editor in try-on mode from a profile page. Whether the page is the user's
 * own decides the tracked event, split type, source tag and whose look is tried on.
 */
package app.tellevio

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.function.editor.RoleGameToEdit
import com.meta.box.function.editor.RoleGameTryOn
import com.meta.box.ui.community.homepage.TelleVioFragment
import app.navigation.EditorNavigator

internal class TryOnClickListener(val fragment: TelleVioFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        val selectedCategory: String
        val splitType: Int
        val tryOn: RoleGameTryOn
        if (fragment.isSelf) {
            EventTracker.trackEvent(EventCatalog.myProfileTryOnClick)
            splitType = 7736
            selectedCategory = "my_profile"
            tryOn = RoleGameTryOn.createDefault(source = "my_profile")
        } else {
            EventTracker.trackEvent(EventCatalog.otherProfileTryOnClick)
            splitType = 7737
            selectedCategory = "other_profile"
            // Only another user's profile passes its homepageId to the try-on.
            tryOn = RoleGameTryOn.createDefault(fragment.homepageId, "other_profile")
        }
        // The edit setup is derived from the try-on's transformStatus, so both branches stay
        // consistent with the try-on built above.
        EditorNavigator.tryOpenFullScreenEditor(fragment, splitType, null, mapOf("from" to selectedCategory), tryOn, RoleGameToEdit.createDefault(tryOn.transformStatus))
    }
}
