/*
 * A bind-phone tap stops if ParentalGuard shows its block dialog. Otherwise it opens login with
 * ACCOUNT_PHONE_BOUND as the source and pops bind_phone_fragment inclusively, so that screen
 * itself leaves the back stack.
 */
package app.account

import androidx.navigation.NavOptions
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.accountsetting.BindPhoneFragment

class BindPhoneClickHandler(
    private val fragment: BindPhoneFragment,
) : (String) -> Unit {

    override fun invoke(phone: String) {
        if (ParentalGuard.checkParentalBlock(fragment, R.string.parental_cannot_bind)) return

        LoginNav.openLogin(
            fragment,
            loginSource = LoginSource.ACCOUNT_PHONE_BOUND,
            navOptions = NavOptions.Builder().setPopUpTo(R.id.bind_phone_fragment, true).build()
        )
    }

}
