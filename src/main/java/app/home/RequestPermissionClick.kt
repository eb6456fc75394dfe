/*
 * On click, opens the editor from the HomeTabFragment with category 7903; no permission is
 * requested here.
 */
package app.home

import android.view.View
import app.navigation.EditorNavigator

internal class RequestPermissionClick(private val fragment: HomeTabFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EditorNavigator.navigateToEditor(
            fragment = fragment,
            categoryID = 7903,
        )
    }
}
