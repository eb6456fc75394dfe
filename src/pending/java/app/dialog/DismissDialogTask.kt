/*
 * Runnable that dismisses the owner's dialog when it is showing, logging any exception.
 */
package app.dialog

import kotlin.jvm.internal.AppHelpers

class DismissDialogTask(private val owner: AccountInteractor) : Runnable {
    override fun run() {
        if (owner.dialog != null && owner.dialog!!.isShowing) {
            try {
                // Cancels the message-1 timeout that ShowDialogTask schedules, so it can't fire
                // after the dismissal.
                owner.handler.removeMessages(1)
                owner.dialog!!.dismiss()
            } catch (e: Exception) {
                AppHelpers.logError(e)
            }
        }
    }
}
