/*
 * Handles the resend reply: success toasts and restarts the shared countdown from its full length,
 * failure cancels it and toasts the message.
 */
package app.bindphone

import app.util6.ToastUtil2

internal class SendCodeResultCallback(private val dialog: MobilePointsPayDialog) : (Boolean, String?) -> Unit {
    override fun invoke(flag: Boolean, message: String?) {
        if (flag) {
            ToastUtil2.showToastIfNotEmpty("发送短信成功")
            dialog.timerLazy.value.start()
        } else {
            dialog.timerLazy.value.cancel()
            ToastUtil2.showToastIfNotEmpty(message)
        }
    }
}
