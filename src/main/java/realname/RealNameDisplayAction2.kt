/*
 * Shows the real-name view for the given display bean on the assist fragment and logs a guide-auth
 * event.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.realname.RealNameDisplayBean

class RealNameDisplayAction2(
    private val displayBean: RealNameDisplayBean,
    private val fragment: RealNameAssistFragment
) : () -> Unit {
    override fun invoke() {
        fragment.showRealNameView(displayBean)
        EventTracker.trackEvent(EventCatalog.REAL_NAME_GUIDE_AUTH)
    }
}
