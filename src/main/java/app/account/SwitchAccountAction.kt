/*
 * Captures a fragment and one user's info at construction. Invoking it passes that info to the
 * fragment's removeAccount and returns Unit.
 */
package app.account

import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.accountsetting.AccountSwitchFragment

/**
 * 对所选账号调用 [AccountSwitchFragment.removeAccount]。
 */
class SwitchAccountAction(
    private val fragment: AccountSwitchFragment,
    private val info: MetaUserInfo
) : Function0<Any?> {
    override fun invoke(): Any? {
        fragment.removeAccount(info)
        return Unit
    }
}
