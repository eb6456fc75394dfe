/*
 * Toggles edit mode on the account switch screen when the edit control is tapped, but only while
 * the view model holds a non-empty account list. A null or empty list leaves the mode unchanged.
 */
package app.account

import android.view.View
import com.meta.box.ui.accountsetting.AccountSwitchFragment

class AccountSwitchEditClick(private val fragment: AccountSwitchFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        val accounts = fragment.viewModel.accounts.value
        if (accounts != null && accounts.isNotEmpty()) {
            fragment.toggleEditMode(!fragment.editMode, true)
        }
    }
}
