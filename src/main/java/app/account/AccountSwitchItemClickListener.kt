/*
 * Handles a tap on a row of the account switch list by logging it, then either sending the user to
 * login or switching the session to the tapped account. Taps are ignored in edit mode and on the
 * current account. Switching stores the row's token, marks the account as logged in and refreshes
 * user info from the network.
 */
package app.account

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.LoginSource
import com.meta.box.data.model.event.LoginStatusEvent
import com.meta.box.ui.accountsetting.AccountSwitchFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class AccountSwitchItemClickListener(
    private val fragment: AccountSwitchFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!fragment.editMode) {
            val user = fragment.mAdapter.getItem(position)
            val source = fragment.navArgs.source
            // Both numbers fall back to empty strings, so the event is still sent before user info
            // has loaded.
            val preNumber = fragment.interactor.userInfoData.value?.metaNumber ?: ""
            val account = user.metaUserInfo.metaNumber ?: ""
            // ✅ 账号切换页面点击账号
            EventTracker.trackWithPairs(
                EventCatalog.ACCOUNT_SWITCH_ITEM_CLICK,
                Pair("source", source.value.toString()),
                Pair("status", LoginEvents.getLoginStatus()),
                Pair("pre_account", preNumber),
                Pair("account", account)
            )
            // 点击切换目标是当前账号，不触发后续登录切换流程。
            if (fragment.mAdapter.isCurrentAccount(user.uuid)) return
            if (AccountSwitchAdapter.isAccountExpired(user)) {
                val uuid = user.metaUserInfo.uuid
                // An expired account goes to login unless it is a guest with a uuid; that case
                // falls through to the normal switch.
                if (uuid.isNullOrBlank() || !user.metaUserInfo.isGuest) {
                    // 已退出账号在切换列表中点击后，跳转引导页继续登录；游客账号保持原切换流程。
                    LoginNav.openLogin(
                        fragment = fragment,
                        popUpId = R.id.account_switch_fragment,
                        loginSource = LoginSource.ACCOUNT_SWITCH
                    )
                    return
                }
            }
            // 家长模式下禁止切换账号
            if (ParentalGuard.checkParentalBlock(fragment, R.string.parental_cannot_switch)) return
            val interactor = fragment.interactor
            // The token is stored first, ahead of the status update and the network refresh.
            interactor.metaKV.accountStore.loginToken = user.token
            interactor.handleLoginStatus(user.metaUserInfo, LoginStatusEvent.LOGIN_SUCCESS, user.loginFrom)
            interactor.getMetaUserInfoFromNet(true, true)
            // 显示欢迎回来的Toast消息
            ToastUtil2.showToastIfNotEmpty("${user.metaUserInfo.nickname}，欢迎回来")
        }
    }
}
