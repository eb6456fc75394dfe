/*
 * Checks the network on each call: with no network it shows the net_unavailable toast and loads
 * nothing, otherwise it asks the fragment to load the game detail.
 */
package app.gamedetail.inout

import com.meta.box.R
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

class NetworkCheckedAction(private val fragment: GameDetailInOutFragment) : () -> Unit {
    override fun invoke() {
        val networkAvailable = AppContext.isNetworkAvailable()
        if (!networkAvailable) {
            fragment.showToastRes(R.string.net_unavailable)
        } else {
            fragment.loadGameDetail()
        }
    }
}
