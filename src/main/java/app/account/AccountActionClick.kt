/*
 * Click handler that, whatever view it receives, calls navigateBack on the account settings
 * fragment.
 */
package app.account

import android.view.View
import com.meta.box.ui.accountsetting.AccountSettingFragment

class AccountActionClick(
    private val fragment: AccountSettingFragment
) : (View) -> Unit {

    override fun invoke(view: View) {
        fragment.navigateBack()
    }
}
