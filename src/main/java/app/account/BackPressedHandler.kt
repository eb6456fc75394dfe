/*
 * Back-press handler that ignores the callback object it receives and asks the account-settings
 * fragment to navigate back.
 */
package app.account

import androidx.activity.OnBackPressedCallback
import com.meta.box.ui.accountsetting.AccountSettingFragment

class BackPressedHandler(
    private val fragment: AccountSettingFragment
) : (OnBackPressedCallback) -> Unit {

    override fun invoke(callback: OnBackPressedCallback) {
        fragment.navigateBack()
    }
}
