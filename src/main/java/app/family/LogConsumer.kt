/*
 * Shows each log message it receives as a long toast.
 */
package app.family

import app.util6.ToastUtil2

object LogConsumer : (String) -> Unit {

    override fun invoke(message: String) {
        ToastUtil2.showLongToast(message)
    }
}
