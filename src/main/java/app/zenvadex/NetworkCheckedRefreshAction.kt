/*
 * Reloads the fragment's data only when the network is available; otherwise shows a no-network
 * toast and returns without loading.
 */
package app.zenvadex

import app.util6.AppContext
import com.meta.box.R
import com.meta.box.ui.editor.cloud.ZenvaDexSpaceFragment
import com.meta.box.util.extension.showToastRes

class NetworkCheckedRefreshAction(
    private val fragment: ZenvaDexSpaceFragment
) : () -> Unit {

    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            fragment.showToastRes(R.string.net_unavailable)
            return
        }
        fragment.loadInitialData()
    }

}
