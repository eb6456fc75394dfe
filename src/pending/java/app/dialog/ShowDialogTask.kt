/*
 * Runnable that creates the owner's non-cancelable LoadingDialog on first use and shows it if it
 * is hidden.
 */
package app.dialog

import kotlin.jvm.internal.AppHelpers

class ShowDialogTask(private val owner: AccountInteractor) : Runnable {
    override fun run() {
        if (owner.dialog == null) {
            owner.dialog = owner.LoadingDialog(owner.context).apply { setCancelable(false) }
        }
        try {
            if (!owner.dialog!!.isShowing) {
                owner.dialog!!.show()
                // Each time the dialog is shown, message 1 is queued on the owner's handler for
                // 10000 ms later; DismissDialogTask removes it.
                owner.handler.sendEmptyMessageDelayed(1, 10000L)
            }
        } catch (e: Exception) {
            AppHelpers.logError(e)
        }
    }

}
