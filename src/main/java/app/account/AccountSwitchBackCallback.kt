/*
 * Back-press callback for the account switch screen that hands every back press to the fragment's
 * goBack.
 */
package app.account

import androidx.activity.OnBackPressedCallback
import com.meta.box.ui.accountsetting.AccountSwitchFragment

class AccountSwitchBackCallback(private val fragment: AccountSwitchFragment) :
    Function1<OnBackPressedCallback, Unit> {
    override fun invoke(it: OnBackPressedCallback) {
        fragment.goBack()
    }
}
