/*
 * Handles the result of a reply submission. On success it logs the submit event, passes true to
 * the dialog's updateOperateResult, then dismisses the dialog allowing state loss. On failure it
 * hides the loading view and toasts any non-empty message, leaving the dialog open.
 */
package app.appraise2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.data.base.DataResult
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog

class SubmitResultHandler(
    private val dialog: AppraiseDetailDialog
) : Function1<DataResult<*>, Unit> {
    override fun invoke(result: DataResult<*>) {
        if (result.isSuccess) {
            EventTracker.trackWithMap(
                EventCatalog.REPLY_SUBMIT_SUCCESS,
                dialog.eventParams
            )
            dialog.updateOperateResult(true)
            dialog.dismissAllowingStateLoss()
        } else {
            dialog.binding.loading.hide()
            ToastUtil2.showToastIfNotEmpty(result.message)
        }
    }
}
