/*
 * Reloads the fragment's first data only while it still has a view. When the network is
 * unavailable, it shows a toast instead and loads nothing.
 */
package app.ugc.detail

import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class NetworkCheckAction(private val fragment: UgcDetailFragmentV2) : () -> Unit {
    override fun invoke() {
        if (fragment.hasView()) {
            if (!AppContext.isNetworkAvailable()) {
                ToastUtil2.showToastRes(R.string.net_unavailable)
            } else {
                fragment.loadFirstData()
            }
        }
    }
}
