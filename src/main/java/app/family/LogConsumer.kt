package app.family

import app.util6.ToastUtil

/**
 * Each message is shown as a long toast.
 */
object LogConsumer : (String) -> Unit {

    override fun invoke(message: String) {
        ToastUtil.showLongToast(message)
    }
}
