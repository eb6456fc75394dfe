/*
 * Logs the switch-to-phone click, then chooses the next login mode.
 */
package app.login2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.LoginType
import com.meta.box.ui.login.LoginFragment

class OneKeySwitchClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        EventTracker.trackEvent(EventCatalog.SWITCH_PHONE_LOGIN_CLICK)
        // Only a move away from LastLogin can land on one-key, and only when one-key is ready;
        // every other case, including tapping from OneKey, goes to phone login.
        if (fragment.viewModel.loginType == LoginType.LastLogin && fragment.viewModel.isReadyToLogin()) {
            fragment.setLoginType(LoginType.OneKey)
        } else {
            fragment.setLoginType(LoginType.Phone)
        }
    }
}
