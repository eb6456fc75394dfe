/*
 * Cancel action of the assist real-name screen: records the cancel click, then finishes the
 * fragment's hosting activity.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker

internal class RealNameCancelAction(
    private val viewModel: RealNameAssistFragment,
) : Function0<Unit> {
    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.REAL_NAME_CANCEL_CLICK)
        viewModel.requireActivity().finish()
    }
}
