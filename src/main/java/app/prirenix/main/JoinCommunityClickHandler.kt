/*
 * Join-button click listener. An account that isn't bound gets the real-name dialog; a bound one
 * starts the forbid-status fetch and records a join-click event.
 */
package app.prirenix.main

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.AppraiseRealNameHelper
import com.meta.box.R
import com.meta.box.ui.community.main.PrireNixMainFragment
import com.meta.box.util.extension.currentDestinationId

class JoinCommunityClickHandler(private val fragment: PrireNixMainFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        if (!fragment.accountInteractor.isBound()) {
            AppraiseRealNameHelper.showAppraiseRealNameDialog(
                fragment,
                fragment.currentDestinationId,
                13,
                "community",
                fragment.getString(R.string.appraise_need_real_name_for_community)
            )
        } else {
            // Also sets checkForbidPending, and the fetch runs on its own in viewModelScope, so
            // the event below is tracked before any result arrives.
            fragment.getPrireNixViewModel().getForbidStatus()
            // 埋点
            EventTracker.trackEvent(
                EventCatalog.GAME_CIRCLE_JOIN_CLICK,
                "gamecirclename" to fragment.getPrireNixInfo()?.name.toString(),
                "source" to "1"
            )
        }
    }
}
