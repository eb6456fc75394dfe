/*
 * Reloads data with true when the network is available; otherwise it only shows the
 * net-unavailable toast and loads nothing.
 */
package choice

import com.meta.box.R
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

/**
 * 重试加载动作，不过重试之前要检查网络状态。
 */
class RetryOnNetworkAction(
    private val fragment: ChoiceHomeFragment
) : Function0<Unit> {
    override fun invoke() {
        if (AppContext.isNetworkAvailable()) {
            fragment.viewModel.loadData(true)
        } else {
            fragment.showToastRes(R.string.net_unavailable)
        }
    }
}
