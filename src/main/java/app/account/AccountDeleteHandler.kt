/*
 * Handles a delete tap on a saved account row. It first logs a click event, sending an empty
 * account value when metaNumber is null. A row that is not the account in use is removed at once.
 * The account in use gets a confirmation dialog instead.
 */
package app.account

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ui.base.ViewBindingHolder
import app.viewbinding.UserAccountBinding
import com.meta.box.data.model.MetaUserInfo
import com.meta.box.ui.accountsetting.AccountSwitchFragment
import com.meta.box.ui.dialog.SimpleDialogFragment

class AccountDeleteHandler(private val fragment: AccountSwitchFragment) :
    Function2<MetaUserInfo, ViewBindingHolder<UserAccountBinding>, Unit> {

    override fun invoke(userInfo: MetaUserInfo, holder: ViewBindingHolder<UserAccountBinding>) {
        val sourceType = fragment.navArgs.source
        EventTracker.trackWithPairs(
            EventCatalog.EVENT_ACCOUNT_SWITCH_DELETE_CLICK,
            "source" to sourceType.value.toString(),
            "status" to LoginEvents.getLoginStatus(),
            "account" to (userInfo.metaNumber ?: ""),
        )

        // The adapter answers by uuid, so this choice is only as current as the list the adapter
        // last received.
        val isCurrentAccount = fragment.mAdapter.isCurrentAccount(userInfo.uuid)
        if (isCurrentAccount) {
            SimpleDialogFragment.Builder(fragment).apply {
                setTitle("确定要删除这个账号吗？")
                setContent("这个账号是你当前正在使用的账号，删除后APP将退出登录")
                setLeftButton("取消")
                setRightButton("确认删除")
                // Confirming hands the deletion to SwitchAccountAction with this fragment and
                // account; cancelling runs EmptyAction and leaves the list unchanged.
                rightCallback = { SwitchAccountAction(fragment, userInfo).invoke() }
                setLeftCallback { EmptyAction.invoke() }
            }.show()
        } else {
            fragment.removeAccount(userInfo)
        }
    }

}
