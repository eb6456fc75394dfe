/*
 * Handles the result of a report request. Only data that is exactly Boolean true counts as
 * success, which logs the submit event with the dialog's parameters and shows a success toast;
 * anything else, null included, shows the dialog's failure toast.
 */
package app.appraise2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.data.base.DataResult
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.util.extension.showToastRes

class ReportResultHandler(
    private val dialog: AppraiseDetailDialog
) : Function1<DataResult<*>, Unit> {
    override fun invoke(result: DataResult<*>) {
        if (result.data == true) {
            EventTracker.trackWithMap(
                EventCatalog.REPORT_SUBMIT_SUCCESS,
                dialog.eventParams
            )
            ToastUtil2.showToastRes(R.string.report_success)
        } else {
            dialog.showToastRes(R.string.report_fail)
        }
    }
}
