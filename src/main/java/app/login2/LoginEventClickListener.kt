/*
 * Logs the retry-code click with the navigation source's value, then submits the phone login, so
 * the event is recorded before submission runs.
 */
package app.login2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.login.LoginFragment

class LoginEventClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        var source = fragment.navArgs.source.value
        EventTracker.trackWithPairs(
            EventCatalog.RETRY_CODE_CLICK,
            "source"                 to source
        )
        fragment.submitPhoneLogin()
    }
}
