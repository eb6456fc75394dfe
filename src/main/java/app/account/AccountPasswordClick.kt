/*
 * Handles a tap on the account-password entry of the account settings screen. It reads the current
 * user info, reports whether an account is bound and then routes. With no bound account it opens
 * the password-set screen with empty sign-code arguments. With one, it opens the change-verify
 * screen when a phone number is bound, and the bind-phone flow otherwise.
 */
package app.account

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.data.model.LoginType
import com.meta.box.ui.accountsetting.AccountSettingFragment

class AccountPasswordClick(private val fragment: AccountSettingFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        val userInfo = fragment.userInteractor.userInfoData.value
        // Missing user info counts as not bound, so a null value leads to the password-set path.
        val bindAccount = userInfo?.bindAccount ?: false
        LoginEvents.reportBinding(fragment.args.source, LoginType.Account, if (bindAccount) "yes" else "no")
        if (!bindAccount) {
            // The password-set screen gets null metaNumber and signCode and no sign-code check,
            // because there is no existing password to verify.
            val args = Bundle().apply {
                putString("metaNumber", null)
                putString("signCode", null)
                putBoolean("verifySignCode", false)
            }
            // Pops back to the settings destination and keeps it (inclusive is false), so the
            // password-set screen sits directly above settings.
            val navOptions = NavOptions.Builder()
                .setPopUpTo(R.id.account_setting_fragment, false)
                .build()
            fragment.findNavController()
                .navigate(R.id.account_password_set, args, navOptions)
            EventTracker.trackEvent(EventCatalog.Accountsafety)
        } else {
            // Changing the password needs a bound phone with a non-empty number. A bound flag with
            // an empty number falls through to binding a phone.
            if (userInfo?.bindPhone == true && !TextUtils.isEmpty(userInfo.phoneNumber)) {
                fragment.findNavController().navigate(R.id.account_password_change_verify)
            } else {
                LoginNav.openBindPhone(fragment, "change_password")
                EventTracker.trackEvent(EventCatalog.PasswordBindPhone)
            }
            // Tracked on both bound branches, after the event for that branch.
            EventTracker.trackEvent(EventCatalog.Settin)
        }
    }
}
