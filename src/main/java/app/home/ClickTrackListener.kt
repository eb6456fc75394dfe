/*
 * On click, opens search from the given HomeFragment and then records the home search click event.
 */
package app.home

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import assist.util.AppUtils

internal class ClickTrackListener(private val fragment: HomeFragment) : Function1<View, Unit> {
    override fun invoke(v: View) {
        AppUtils.navigateToSearch(fragment)
        EventTracker.trackEvent(EventCatalog.HOME_SEARCH_CLICK)
    }
}
