/*
 * Retry action that shows a no-network toast when offline, and otherwise reloads the comment
 * detail.
 */
package app.appraise2

import com.meta.box.R
import com.meta.box.ui.detail.appraise.detail.AppraiseDetailDialog
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

class NetworkRetryAction(private val dialog: AppraiseDetailDialog) : () -> Unit {

    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            dialog.showToastRes(R.string.net_unavailable)
        } else {
            dialog.loadAppraiseDetail()
        }
    }
}
