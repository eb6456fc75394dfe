/*
 * Retries only when the network is available, by showing the loading view and reloading the first
 * page. Otherwise it shows a network-unavailable toast and leaves the view as it is.
 */
package ui.search.ugc

import app.util6.AppContext
import com.meta.box.R
import com.meta.box.util.extension.showToastRes

class UgcSearchRetryAction(
    private val fragment: UgcSearchResultFragment
) : Function0<Unit> {
    override fun invoke() {
        if (AppContext.isNetworkAvailable()) {
            fragment.binding.loadingView.showLoading(true)
            fragment.loadPage(true)
        } else {
            fragment.showToastRes(R.string.net_unavailable)
        }
    }
}
