/*
 * Handles a tap on the account-login option by logging the switch event first and then moving the
 * login fragment to account login.
 */
package app.login2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.LoginType
import com.meta.box.ui.login.LoginFragment

class AccountLoginClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.SWITCH_ACCOUNT_LOGIN_CLICK)
        fragment.setLoginType(LoginType.Account)
    }
}
