/*
 * Handles a tap on the QQ entry of the account settings screen. After reporting the bind state, it
 * checks two preconditions in order: that the QQ package is installed and that the network is
 * available. If either fails it shows a toast and stops. When QQ is not bound it clears the OAuth
 * callback observers and starts a login through the account view model. When QQ is bound it calls
 * checkBindings and shows an unbind confirmation dialog whose confirm button calls checkBindings
 * again.
 */
package app.account

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.model.LoginType
import com.meta.box.ui.accountsetting.AccountSettingFragment

class AccountQqClick(private val fragment: AccountSettingFragment) :
    Function1<View, Unit> {
    override fun invoke(it: View) {
        val userInfo = fragment.userInteractor.userInfoData.value
        val bindQQ = userInfo?.bindQQ ?: false
        LoginEvents.reportBinding(fragment.args.source, LoginType.QQ, if (bindQQ) "yes" else "no")
        val context = fragment.requireContext()
        // getPackageInfo throws when the package is absent, and runCatching turns that into null,
        // so the install check becomes a null test.
        val isQqInstalled = kotlin.runCatching {
            context.packageManager.getPackageInfo("com.tencent.mobileqq", 0)
        }.getOrNull()
        if (isQqInstalled == null) {
            ToastUtil2.showToastRes(R.string.withdraw_qq_not_install)
        } else {
            if (!AppContext.isNetworkAvailable()) {
                ToastUtil2.showToastRes(R.string.net_unavailable)
            } else {
                EventTracker.trackEvent(EventCatalog.Mine)
                if (!bindQQ) {
                    // Clears the observers on the OAuth callback before the new login is started.
                    fragment.accountViewModel.oauthManager.callback.obs.clear()
                    val loginContext = fragment.context
                    // If the fragment has no context at this point, no login is started and no
                    // message is shown.
                    if (loginContext != null) {
                        fragment.accountViewModel.login(1, loginContext)
                    }
                } else {
                    fragment.checkBindings()
                    val title = fragment.getString(R.string.account_unbind_qq_title)
                    val content = fragment.getString(R.string.account_unbind_qq_content)
                    val left = fragment.getString(R.string.dialog_cancel)
                    val right = fragment.getString(R.string.account_unbind_sure)
                    // The type pair with value 2 is sent with both the show and the cancel events
                    // of this dialog.
                    EventTracker.trackEvent(EventCatalog.UnbindDialogShow, "type" to 2)
                    fragment.showConfirmDialog(
                        title,
                        content,
                        left,
                        right,
                        onConfirm = {
                            fragment.checkBindings()
                        },
                        onCancel = {
                            EventTracker.trackEvent(EventCatalog.UnbindDialogShow, "type" to 2, "state" to "cancel")
                        }
                    )
                }
            }
        }
    }
}
