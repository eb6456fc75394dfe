/*
 * Delete-click handler for an account row. It hands the row's user info and its view-binding
 * holder to the adapter's onDeleteClick callback, when set.
 */
package app.account

import android.view.View
import app.ui.base.ViewBindingHolder
import app.viewbinding.UserAccountBinding
import com.meta.box.data.model.MetaLocalAccount

class PhoneAccountClickListener(
    private val owner: AccountSwitchAdapter,
    private val account: MetaLocalAccount,
    private val callback: ViewBindingHolder<UserAccountBinding>
) : (View) -> Unit {

    override fun invoke(view: View) {
        owner.onDeleteClick?.invoke(account.metaUserInfo, callback)
    }
}
