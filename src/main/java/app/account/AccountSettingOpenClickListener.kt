/*
 * Click handler for a view on the account settings screen that opens the package detail page from
 * that fragment.
 */
package app.account

import android.view.View
import app.navigation.PkgDetailNavigator
import com.meta.box.ui.accountsetting.AccountSettingFragment

class AccountSettingOpenClickListener(
    private val fragment: AccountSettingFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        PkgDetailNavigator.navigateToPkgDetail(fragment)
    }
}
