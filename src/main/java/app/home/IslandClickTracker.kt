/*
 * On click, opens the editor from the HomeTabFragment with category 7903 and then records the
 * island click event.
 */
package app.home

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.EditorNavigator

internal class IslandClickTracker(private val fragment: HomeTabFragment) : Function1<View, Unit> {
    override fun invoke(it: View) {
        EditorNavigator.navigateToEditor(
            fragment = fragment,
            categoryID = 7903,
        )
        EventTracker.trackEvent(EventCatalog.ISLAND_CLICK)
    }
}
