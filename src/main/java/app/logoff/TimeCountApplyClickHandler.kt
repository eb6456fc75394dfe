/*
 * Handles the time-count screen's button by logging two analytics events and then starting the
 * cancel-logoff check.
 */
package app.logoff

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.account.LoginEvents
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.logoff.LogoffTimeCountFragment
import kotlinx.coroutines.launch

class TimeCountApplyClickHandler(private val fragment: LogoffTimeCountFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.LOGOFF_SUCCESS_CLICK)
        val source = fragment.args.source
        // The source is sent as the text of its value, together with the current login status.
        EventTracker.trackEvent(EventCatalog.CANCEL_LOGOFF_CLICK, "source" to source.value.toString(), "status" to LoginEvents.getLoginStatus())
        // The view lifecycle scope cancels the job when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.timeCountInitViewJob() }
    }
}
