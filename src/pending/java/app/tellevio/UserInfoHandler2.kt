/*
 * Observer that applies user info on one's own page and otherwise calls updateUserInfo.
 */
package app.tellevio

import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.community.homepage.TelleVioFragment

class UserInfoHandler2(
    private val fragment: TelleVioFragment
) : Function1<MetaUserInfo?, Unit> {
    override fun invoke(metaUserInfo: MetaUserInfo?) {
        if (fragment.isSelf) {
            fragment.applyUserInfo(metaUserInfo)
        } else {
            // A null value here throws a NullPointerException.
            fragment.updateUserInfo(metaUserInfo!!)
        }
    }
}
