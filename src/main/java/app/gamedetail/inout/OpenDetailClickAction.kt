/*
 * Click handler that logs the game detail back-click event and then navigates the fragment up; the
 * clicked view is ignored.
 */
package app.gamedetail.inout

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class OpenDetailClickAction(private val fragment: GameDetailInOutFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        EventTracker.trackEvent(EventCatalog.GAME_DETAIL_BACK_CLICK)
        fragment.navigateUp()
    }
}
