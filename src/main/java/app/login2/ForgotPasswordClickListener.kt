/*
 * Opens the password recovery screen from the login fragment with a fixed page type and phone
 * number in the arguments, then logs the forgotten-password click; navigation runs first, so the
 * event is logged only if navigate returns without throwing.
 */
package app.login2

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.login.LoginFragment

class ForgotPasswordClickListener(val fragment: LoginFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val bundle = bundleOf("type" to "page_meta_number", "phoneNumber" to "")
        fragment.findNavController().navigate(R.id.account_password_find, bundle, null)
        EventTracker.trackEvent(EventCatalog.PWD_FORGET_CLICK)
    }
}
