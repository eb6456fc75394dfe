/*
 * Retry action that reloads the list from the first page only when a network connection is
 * present, and otherwise shows a no-network toast.
 */
package app.archived.mylike

import com.meta.box.R
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

class NetworkRetryAction(
    private val fragment: ArchivedILikeFragment
) : () -> Unit {
    override fun invoke() {
        if (!AppContext.isNetworkConnected()) {
            fragment.showToastRes(R.string.net_unavailable)
        } else {
            fragment.viewModel.loadData(true)
        }
    }
}
