/*
 * Retry action for the search results. With a network it refreshes the fragment's list and shows a
 * loading state; without one it shows the network-unavailable toast.
 */
package app.parental

import app.util6.AppContext
import com.meta.box.R
import com.meta.box.util.extension.showToastRes

internal class NetworkRetryAction(
    private val fragment: GameCategorySearchResultListFragment
) : Function0<Unit> {
    override fun invoke() {
        val context = AppContext.app
        if (AppContext.isNetworkConnected()) {
            fragment.requestRefresh(showLoading = true)
        } else {
            fragment.showToastRes(R.string.net_unavailable)
        }
    }
}
