/*
 * Gates publishing a post on real-name binding: an unbound user gets the real-name dialog for the
 * current destination, while a bound user triggers a forbid-status request and a publish-click
 * event.
 */
package home.community

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.AppraiseRealNameHelper
import com.meta.box.R
import com.meta.box.util.extension.currentDestinationId

class RealNameCheckClick(private val fragment: CommunityTabFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        if (!fragment.interactor.isBound()) {
            AppraiseRealNameHelper.showAppraiseRealNameDialog(
                fragment,
                fragment.currentDestinationId,
                13, "community", fragment.getString(R.string.appraise_need_real_name_for_community)
            )
        } else {
            // No event is logged on the unbound path.
            fragment.communityViewModel.getForbidStatus()
            EventTracker.trackEvent(EventCatalog.PUBLISH_POST_CLICK, "source" to "2")
        }
    }
}
