/*
 * Click handler that opens the parental model screen in change-game-limit mode and records an
 * analytics event first.
 */
package app.parental

import android.text.TextUtils
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.ParentalModelNavigator
import com.meta.box.R
import com.meta.box.ui.parental.ParentalModelFragment
import com.meta.box.ui.parental.PswdStatus

class ChangeGameLimitClickListener(private val fragment: ParentalModelFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // Acts only while the status label shows the update-time-and-recharge text; any other
        // label, including a null one, makes the click do nothing.
        if (TextUtils.equals(
                fragment.getString(R.string.parental_update_time_and_recharge),
                fragment.binding.tvStatusMess.text
            )
        ) {
            EventTracker.trackEvent(EventCatalog.PARENTAL_CHANGE_LIMIT_CLICK)
            ParentalModelNavigator.navigateToParentalModel(fragment, PswdStatus.CHANGE_GAME_LIMIT)
        }
    }

}
