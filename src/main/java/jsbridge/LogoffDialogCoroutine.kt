/*
 * Shows a log-off dialog for the page and logs analytics events for the click, the bind-phone
 * prompt and the prompt's result. Both branches build a SimpleDialogFragment from the host
 * fragment's resources. Their buttons lead either to the bind-phone screen or to the phone-code
 * log-off screen.
 */
package jsbridge

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.LoginNav
import com.meta.box.R
import com.meta.box.ui.dialog.SimpleDialogFragment

/**
 * LogoffDialogCoroutine - 账号注销确认对话框协程
 *
 * 如果用户已绑定手机号，显示真正的注销确认对话框；
 * 如果未绑定手机号，显示提示绑定手机号的对话框。
 */
class LogoffDialogCoroutine(private val helper: JsBridgeHelper) {

    suspend fun show() {
        // The click is logged before the user check, so every call counts, whichever dialog
        // follows.
        EventTracker.trackEvent(EventCatalog.LOGOFF_ASK_CLICK)
        val userInfo = helper.interactor.userInfoData.value
        val fragment = helper.fragment

        // A user info that has not loaded or is missing is handled like an unbound phone, so that
        // user sees the bind prompt.
        if (userInfo == null || !userInfo.bindPhone) {
            // 未绑定手机号，显示引导绑定手机对话框
            val dialog = SimpleDialogFragment.Builder(fragment).apply {
                setTitle(fragment.resources.getString(R.string.account_logoff_dialog_title))
                setContent(fragment.resources.getString(R.string.account_logoff_need_bind_phone))
                setLeftButton(
                    fragment.resources.getString(R.string.bind_phone),
                    leftLightBackground = true
                )
                setRightButton(fragment.resources.getString(R.string.dialog_cancel), rightLightBackground = false)
                setLeftCallback { LoginNav.openBindPhone(fragment) }
                // A result of 0 is logged as "confirm" and any other value as "cancel", so both
                // buttons end in one event.
                setResultCallback { value ->
                    if (value == 0) {
                        EventTracker.trackEvent(EventCatalog.LOGOFF_BIND_PHONE_CLICK, "click_type" to "confirm")
                    } else {
                        EventTracker.trackEvent(EventCatalog.LOGOFF_BIND_PHONE_CLICK, "click_type" to "cancel")
                    }
                }
            }
            dialog.show()
            // Only this branch logs a show event; the confirmation dialog logs none.
            EventTracker.trackEvent(EventCatalog.LOGOFF_BIND_PHONE_SHOW)
        } else {
            // 已绑定手机号，显示注销确认对话框
            val dialog = SimpleDialogFragment.Builder(fragment).apply {
                setTitle(fragment.resources.getString(R.string.account_logoff_really))
                // The confirmation dialog has a title and buttons but no body text.
                setContent(null, false)
                setLeftButton(fragment.resources.getString(R.string.dialog_cancel), leftLightBackground = false)
                setRightButton(fragment.resources.getString(R.string.dialog_confirm), rightLightBackground = true)
                setLeftCallback {}
                // Only the confirm button leads onward, to the phone-code step of log-off; cancel
                // does nothing.
                rightCallback = {
                    LoginNav.openLogoffPhoneCode(fragment)
                }
            }
            dialog.show()
        }
    }
}
