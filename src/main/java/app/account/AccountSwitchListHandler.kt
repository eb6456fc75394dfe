/*
 * Pushes each loaded account list, null included, into the switch screen's adapter. If edit mode
 * is on and the list is null or empty, it turns edit mode off with notifyAdapterChange false,
 * after setList has run.
 */
package app.account

import com.meta.box.data.model.MetaLocalAccount
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.accountsetting.AccountSwitchFragment

class AccountSwitchListHandler(
    private val fragment: AccountSwitchFragment,
) : (List<MetaLocalAccount>?) -> Unit {

    override fun invoke(data: List<MetaLocalAccount>?) {
        fragment.mAdapter.setList(data)

        if (fragment.editMode) {
            if (data.isNullOrEmpty()) {
                fragment.toggleEditMode(value = false, notifyAdapterChange = false)
            }
        }
    }

}
