/*
 * Reloads the tag's game list, passing true, only when the network is available; otherwise it
 * shows the no-network toast and loads nothing.
 */
package gametag

import com.meta.box.R
import com.meta.box.ui.gametag.TagGameListFragment
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

class NetworkRetryAction(private val fragment: TagGameListFragment) : () -> Unit {
    override fun invoke() {
        if (AppContext.isNetworkAvailable()) {
            fragment.viewModel.loadData(fragment.args.tagId, true)
        } else {
            fragment.showToastRes(R.string.net_unavailable)
        }
    }
}
