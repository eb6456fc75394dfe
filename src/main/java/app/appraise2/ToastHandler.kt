/*
 * Forwards each message string to the dialog's own toast display.
 */
package app.appraise2

import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.util.extension.showToast

class ToastHandler(
    private val dialog: AppraiseDetailDialog
) : Function1<String, Unit> {
    override fun invoke(message: String) {
        dialog.showToast(message)
    }
}
