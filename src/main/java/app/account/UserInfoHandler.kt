/*
 * Passes non-null user info to the fragment's bindUserInfo; a null value is ignored and nothing is
 * called.
 */
package app.account

import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.accountsetting.AccountSettingFragment

/**
 * Handle user info changes
 */
class UserInfoHandler(
    private val fragment: AccountSettingFragment,
) : (MetaUserInfo?) -> Unit {

    override fun invoke(userInfo: MetaUserInfo?) {
        userInfo?.let { fragment.bindUserInfo(it) }
    }

}
