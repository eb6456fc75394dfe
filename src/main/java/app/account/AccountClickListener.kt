/*
 * Click handler that passes one row's account user info to the adapter's onAccountSwitch callback,
 * when set.
 */
package app.account

import android.view.View
import com.meta.box.data.model.MetaLocalAccount

class AccountClickListener(
    private val owner: AccountSwitchAdapter,
    private val account: MetaLocalAccount
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.onAccountSwitch?.invoke(account.metaUserInfo)
    }
}
