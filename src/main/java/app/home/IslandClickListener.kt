/*
 * On click, records the home search click event and then opens search from the HomeTabFragment.
 */
package app.home

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import assist.util.AppUtils

internal class IslandClickListener(private val fragment: HomeTabFragment) : Function1<View, Unit> {
    override fun invoke(v: View) {
        EventTracker.trackEvent(EventCatalog.HOME_SEARCH_CLICK)
        AppUtils.navigateToSearch(fragment)
    }
}
