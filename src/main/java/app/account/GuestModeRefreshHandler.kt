/*
 * Reacts to a user info change by reloading the account list through the view model. When
 * accountGuestShow is on and a user is logged in, it also sets isGuestLogout to false in the
 * account store.
 */
package app.account

import app.kv.MetaKVStore
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.accountsetting.AccountSwitchFragment

class GuestModeRefreshHandler(
    private val fragment: AccountSwitchFragment,
) : (MetaUserInfo?) -> Unit {

    override fun invoke(byte: MetaUserInfo?) {
        (fragment.viewModel as AccountSwitchViewModel).reloadAccounts()

        if (PandoraToggle.accountGuestShow && fragment.interactor.isLoggedIn()) {
            val userKv = (fragment.accountService as MetaKVStore).accountStore
            userKv.isGuestLogout = false
        }
    }
}
