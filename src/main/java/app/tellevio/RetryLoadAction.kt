/*
 * Retry callback: without network it only shows a toast, otherwise it reloads with
 * refreshData(true) and asks the view model to refresh member info.
 */
package app.tellevio

import app.util6.AppContext
import com.meta.box.R
import com.meta.box.ui.community.homepage.TelleVioFragment
import com.meta.box.util.extension.showToastRes

class RetryLoadAction(
    private val fragment: TelleVioFragment
) : () -> Unit {
    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            fragment.showToastRes(R.string.net_unavailable)
        } else {
            fragment.refreshData(true)
            fragment.viewModel.refreshMemberInfo()
        }
    }
}
