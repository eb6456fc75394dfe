/*
 * Handles a click on the Wechat binding control. It first reports the current binding state, then
 * stops with a toast if the required package is not installed or no network is available. An
 * unbound account gets an OAuth login: callback observers on the login view model's manager are
 * cleared, the account view model is registered as a callback, and the handler obtained with
 * getHandler(2) starts login. A bound account instead gets an unbind confirmation dialog, whose
 * cancel and confirm actions are separate handler objects.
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

class WechatBindClick(
    private val fragment: AccountSettingFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        // A missing user info value counts as not bound, so the login branch runs in that case.
        val isBind = fragment.userInteractor.userInfoData.value?.bindWeChat ?: false
        LoginEvents.reportBinding(
            fragment.args.source,
            LoginType.Wechat,
            if (isBind) "yes" else "no"
        )
        val context = fragment.requireContext()
        // Any throwable from the package lookup, including a not-found error, is treated as not
        // installed.
        val isWxInstall = try {
            context.packageManager.getPackageInfo("com.tencent.mm", 0) != null
        } catch (e: Throwable) {
            false
        }
        if (isWxInstall.not()) {
            ToastUtil2.showToast(R.string.withdraw_wechat_not_install)
            return
        }
        if (AppContext.isNetworkAvailable().not()) {
            ToastUtil2.showToast(R.string.net_unavailable)
            return
        }
        EventTracker.trackEvent(EventCatalog.HORIZONTAL_BOUND)
        if (isBind.not()) {
            fragment.loginViewModel.oauthManager.callback.obs.clear()
            val accountViewModel = fragment.accountViewModel
            accountViewModel.oauthManager.callback.add(
                accountViewModel
            )
            val oauthAdapter =
                accountViewModel.oauthManager.getHandler(2)
            // getHandler can return null, in which case no login starts and no message is shown.
            oauthAdapter?.login(null)
        } else {
            fragment.checkBindings()
            val title = fragment.getString(R.string.account_unbind_wx_title)
            val content = fragment.getString(R.string.account_unbind_wx_content)
            val leftTxt = fragment.getString(R.string.dialog_cancel)
            val rightTxt = fragment.getString(R.string.account_unbind_sure)
            // The hold event is tracked with type 1 as soon as the dialog is requested, whichever
            // button is later chosen.
            EventTracker.trackWithPairs(EventCatalog.HORIZONTAL_CHECKBOX_HOLD, "type" to 1)
            fragment.showConfirmDialog(
                title = title,
                content = content,
                cancelBtnText = leftTxt,
                confirmBtnText = rightTxt,
                onCancel = ReportTypeEventAction(),
                onConfirm = AccountTrackAction(fragment)
            )
        }
    }
}
