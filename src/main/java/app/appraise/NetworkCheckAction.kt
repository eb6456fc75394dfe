/*
 * Shows a network-unavailable toast when offline; otherwise reloads the appraisal data with the
 * flag set to true.
 */
package app.appraise

import com.meta.box.R
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

class NetworkCheckAction(private val fragment: GameAppraiseFragment) : () -> Unit {
    override fun invoke() {
        if (!AppContext.isNetworkConnected()) fragment.showToastRes(R.string.net_unavailable)
        else fragment.updateAppraiseData(true)
    }
}
