/*
 * Opens the account switch page from account settings and passes the settings screen's source
 * argument on to it.
 */
package app.account

import android.view.View
import androidx.navigation.fragment.findNavController
import com.meta.box.R
import com.meta.box.ui.accountsetting.AccountSettingFragment

class AccountSwitchNavClickListener(
    private val fragment: AccountSettingFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val editSource = fragment.args.source
        fragment.findNavController().navigate(
            R.id.account_switch_fragment,
            AccountSwitchFragmentArgs(editSource).toBundle()
        )
    }
}
