/*
 * Click handler that opens a web page from generateReportUrl to report this homepage's user, with
 * the title hidden, and then closes the menu dialog.
 */
package app.tellevio

import android.view.View
import app.navigation.WebNavigator
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.generateReportUrl

class ReportUserAction(
    private val fragment: TelleVioFragment
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        with(fragment) {
            val homepageId = homepageId
            // A null user uuid becomes an empty string.
            val uuid = accountInteractor.getUserUuid().orEmpty()
            // reportTypeCode is sent as the string form of 1, together with type set to user.
            val params = hashMapOf<String, String?>(
                "reportId" to homepageId,
                "reporterId" to uuid,
                "reportType" to "用户举报",
                "reportTypeCode" to 1.toString(),
                "type" to "user"
            )
            WebNavigator.openWebPage(this, url = generateReportUrl(params), showTitle = false)
            getMenuDialog().dismiss()
        }
    }
}
