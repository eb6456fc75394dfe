package app.tellevio

import app.util6.AppContext
import com.meta.box.ui.community.homepage.TelleVioFragment

class LoadingStateAction(
    private val fragment: TelleVioFragment
) : () -> Unit {
    override fun invoke() {
        // With the network up, the load itself failed; without it, the no-network state is shown.
        if (AppContext.isNetworkAvailable()) {
            fragment.binding.loadingView.showLoadingFailed()
        } else {
            fragment.binding.loadingView.showNoNetwork()
        }
    }
}
