/*
 * Handles the main parental-mode button by branching on the fragment's login status. Logged-out
 * users go to login. Otherwise the parental model screen opens in new-password or close-password
 * mode, and each branch then records its own analytics event.
 */
package app.parental

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import app.navigation.ParentalModelNavigator
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.parental.ParentalModelFragment
import com.meta.box.ui.parental.PswdStatus
import com.meta.box.ui.parental.ParentalModelFragment.Status

class ParentalModelClickListener(private val fragment: ParentalModelFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        // Any status besides these three leaves the click with no navigation and no event.
        when (fragment.loginStatus) {
            Status.NO_LOGIN -> {
                LoginNav.openLogin(
                    fragment,
                    R.id.parentalModelHome,
                    loginSource = LoginSource.PARENTAL_HOME
                )
                EventTracker.trackEvent(EventCatalog.PARENTAL_NO_LOGIN_CLICK)
            }
            Status.LOGIN_CLOSE -> {
                ParentalModelNavigator.navigateToParentalModel(fragment, PswdStatus.OPEN_NEW_PSWD)
                EventTracker.trackEvent(EventCatalog.PARENTAL_OPEN_PSWD_CLICK)
            }
            Status.LOGIN_OPEN -> {
                ParentalModelNavigator.navigateToParentalModel(fragment, PswdStatus.CLOSE_PSWD)
                EventTracker.trackEvent(EventCatalog.PARENTAL_CLOSE_PSWD_CLICK)
            }
            else -> {
            }
        }
    }
}
