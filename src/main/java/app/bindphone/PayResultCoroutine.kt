/*
 * Applies a confirmPay result: always clears loading and re-enables pay; success stops the timer,
 * reports true and dismisses, failure toasts and keeps the dialog open.
 */
package app.bindphone

import app.util6.ToastUtil2
import com.meta.box.util.extension.setVisibilityAnimatedPartial

internal suspend fun PayResultCoroutine(dialog: MobilePointsPayDialog, flag: Boolean, message: String?) {
    dialog.binding.btnPay.isEnabled = true
    setVisibilityAnimatedPartial(dialog.binding.loadingLayout, false)
    if (flag) {
        dialog.timerLazy.value.cancel()
        dialog.onResult.invoke(true)
        dialog.dismiss()
    } else {
        ToastUtil2.showToastIfNotEmpty(message)
    }
}
