/*
 * Retries the fragment's first data load, or shows a network-unavailable toast and stops when
 * AppContext reports no network.
 */
package app.ugc.detail

import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import com.meta.box.util.extension.showToastResIfAttached

internal class RetryClickLambda(private val fragment: UgcDetailFragment) : () -> Unit {
    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            fragment.showToastResIfAttached(R.string.net_unavailable)
            return
        }
        fragment.loadFirstData()
    }
}
