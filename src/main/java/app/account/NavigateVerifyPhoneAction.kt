/*
 * A callback bound to one account settings fragment. It records a click and then navigates to the
 * phone verification destination.
 */
package app.account

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.accountsetting.AccountSettingFragment

/**
 * 上报点击后，从 [AccountSettingFragment] 跳转到手机号验证页。
 */
class NavigateVerifyPhoneAction(
    private val fragment: AccountSettingFragment
) : Function0<Any?> {
    override fun invoke(): Any? {
        EventTracker.trackEvent(EventCatalog.VERIFY_PHONE_CLICK)
        // This path always passes isBindSuccess as false. The fragment must be hosted by a
        // NavController, or findNavController throws.
        val args = bundleOf("isBindSuccess" to false)
        // Passing null options gives the default navigation behaviour.
        fragment.findNavController().navigate(R.id.verify_phone_fragment, args, null)
        return Unit
    }
}
