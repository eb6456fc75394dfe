/*
 * Click handler that opens the editor from the home fragment with code 7903, then records the home
 * meta click event.
 */
package app.home

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.EditorNavigator

class HomeMetaClick(private val fragment: HomeFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        EditorNavigator.navigateToEditor(fragment, 7903)
        EventTracker.trackEvent(EventCatalog.HOME_META_CLICK)
    }
}
