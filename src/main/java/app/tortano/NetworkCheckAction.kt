/*
 * Reloads data when a network is available. Otherwise it shows the network-unavailable toast and
 * does not call loadData.
 */
package app.tortano

import com.meta.box.R
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

internal class NetworkCheckAction(
    private val fragment: BaseTortaNoFragment
) : () -> Unit {
    override fun invoke() {
        if (AppContext.isNetworkAvailable().not()) {
            fragment.showToastRes(R.string.net_unavailable)
        } else {
            fragment.loadData(isReload = true)
        }
    }
}
