/*
 * No-argument callback that shows the load-failed state when the network is available and the
 * no-network state otherwise.
 */
package app.tellevio

import com.meta.box.ui.view.LoadingView

import app.util6.AppContext
import com.meta.box.ui.community.homepage.TelleVioFragment

class LoadingStateAction(
    private val fragment: TelleVioFragment
) : () -> Unit {
    override fun invoke() {
        if (AppContext.isNetworkAvailable()) {
            LoadingView.showLoadingFailed(fragment.binding.loadingView)
        } else {
            fragment.binding.loadingView.showNoNetwork()
        }
    }
}
