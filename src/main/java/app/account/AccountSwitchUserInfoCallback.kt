package app.account

import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.accountsetting.AccountSwitchFragment

/**
 * The row's tap area (view_click, over the whole row) hands the tap to the list's item click, which switches to the
 * row's account outside edit mode.
 */
class AccountSwitchUserInfoCallback(
    private val fragment: AccountSwitchFragment
) : Function1<MetaUserInfo, Unit> {
    override fun invoke(userInfo: MetaUserInfo) {
        val position = fragment.mAdapter.data.indexOfFirst { it.metaUserInfo === userInfo }
        if (position >= 0) fragment.mAdapter.getOnItemClickListener()?.onItemClick(fragment.mAdapter, fragment.binding.rvList, position)
    }
}
