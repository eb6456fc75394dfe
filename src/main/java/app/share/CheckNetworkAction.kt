/*
 * Shows a no-network toast and stops when the network is unavailable; otherwise it reloads the
 * fragment's data with loadData(true).
 */
package app.share

import app.util6.AppContext
import com.meta.box.R
import com.meta.box.util.extension.showToastRes

class CheckNetworkAction(private val viewModel: ShareCircleSearchResultFragment) : () -> Unit {
    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            viewModel.showToastRes(R.string.net_unavailable)
            return
        }
        viewModel.loadData(true)
    }
}
