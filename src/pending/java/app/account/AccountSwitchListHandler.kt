package app.account

import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.accountsetting.AccountSwitchFragment

class AccountSwitchListHandler(
    private val fragment: AccountSwitchFragment,
) : (List<MetaUserInfo>?) -> Unit {

    override fun invoke(data: List<MetaUserInfo>?) {
        // The adapter gets the new list, even null, before the edit-mode check.
        fragment.mAdapter.setList(data)

        if (fragment.isEditMode()) {
            if (data.isNullOrEmpty()) {
                fragment.toggleEditMode(exit = false, refreshViewPagerHeight = false)
            }
        }
    }

}
