package app.account

import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.accountsetting.AccountSwitchFragment

/**
 * User-info observer for the switch screen. Invoking it changes no state.
 */
class AccountSwitchUserInfoCallback(
    private val fragment: AccountSwitchFragment
) : Function1<MetaUserInfo, Unit> {
    override fun invoke(userInfo: MetaUserInfo) {
        // 只读取编辑状态，不做其他处理
        val editing = fragment.editMode
    }
}
