/*
 * Retry action that reloads page 1 only when the network is available; otherwise it shows a toast
 * and leaves the state unchanged.
 */
package quaralix

import com.meta.box.R
import com.meta.box.ui.editor.like.QuaraLixFragment
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

class NetworkCheckRetryAction(private val fragment: QuaraLixFragment) : () -> Unit {
    override fun invoke() {
        if (AppContext.isNetworkAvailable()) {
            fragment.viewModel.loadData(true)
        } else {
            fragment.showToastRes(R.string.net_unavailable)
        }
    }
}
