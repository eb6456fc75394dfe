package app.mgs.dialog

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.meta.box.R
import app.util6.ToastUtil2

/** Report submit button click */
class ReportSubmitClick(private val dialog: UserReportDialog) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val selectedItem = dialog.reportItems.firstOrNull { it.isSel }
        if (selectedItem != null) {
            EventTracker.trackWithMap(
                EventCatalog.MGS_USER_REPORT,
                mapOf(
                    "reportuuid" to dialog.userId,
                    "reporttype" to selectedItem.type
                )
            )
            dialog.dismiss()

            ToastUtil2.showToastIfNotEmpty(dialog.appContext.getString(R.string.report_success))
        }
    }
}
