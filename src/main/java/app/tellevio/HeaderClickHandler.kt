/*
 * Logs a header click event and then opens the hosting fragment's profile edit page.
 */
package app.tellevio

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.community.homepage.TelleVioFragment

/**
 * Handle header section click.
 */
internal class HeaderClickHandler(
    private val fragment: TelleVioFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        with(fragment) {
            EventTracker.trackEvent(EventCatalog.HOMEPAGE_HEADER_CLICK)
            fragment.openEditPage()
        }
    }
}
