/*
 * Handles logout outcomes. A failed or a successful logout both clear the activity's
 * isLogoutInProgress flag. A failure toasts its message. A success with realLogin true tracks an
 * event and shows a non-dismissable token-expired dialog. That dialog's cancel and login buttons
 * are wired to TokenInvalidCancelAction and TokenInvalidLoginAction.
 */
package app.editor

import androidx.lifecycle.Observer
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2
import app.result.LoginFailedEvent
import app.result.LogoutSuccessEvent
import app.result.StatefulBase
import app.util6.ToastUtil2
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.ui.dialog.SimpleDialogFragment
import com.meta.box.ui.main.MainActivity

class TokenInvalidObserver(
    private val activity: MainActivity,
    private val realLogin: Boolean,
    private val accountInteractor: AccountInteractor,
) : Observer<StatefulBase?> {

    override fun onChanged(t: StatefulBase?) {
        // Null and any other StatefulBase match no branch, so isLogoutInProgress is left as it
        // was.
        when (t) {
            is LoginFailedEvent -> {
                activity.isLogoutInProgress = false
                ToastUtil2.showToastIfNotEmpty(t.message)
                Logger2.d("tokenInterceptor 退出登录失败 realLogin：${realLogin}")
            }

            is LogoutSuccessEvent -> {
                activity.isLogoutInProgress = false
                Logger2.d("tokenInterceptor 退出登录成功 realLogin：${realLogin}")
                // With realLogin false, a successful logout only clears the flag and logs.
                if (realLogin) {
                    EventTracker.trackEvent(EventCatalog.TOKEN_INVALID_DIALOG_SHOW)
                    val builder = SimpleDialogFragment.Builder(null)
                    builder.setTitle("您的登录信息已失效，请重新登录")
                    builder.setContent(showContent = false)
                    builder.setLeftButton("取消")
                    builder.setRightButton("去登录")
                    // Neither back presses nor outside taps close the dialog, which leaves closing
                    // it to the two button callbacks.
                    builder.backPressedDismiss = false
                    builder.clickOutsideDismiss = false
                    builder.leftCallback = TokenInvalidCancelAction(activity)
                    builder.rightCallback = TokenInvalidLoginAction(accountInteractor, activity)
                    builder.showInActivity(activity, "showNoticeTokenInvalidDialog")
                }
            }
        }
    }
}
