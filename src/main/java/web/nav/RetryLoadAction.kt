/*
 * Reloads the fragment's URL on retry, or only shows a network-unavailable toast when no network
 * is available.
 */
package web.nav

import com.meta.box.R
import com.meta.box.ui.web.WebFragment
import com.meta.box.util.extension.showToastRes
import app.util6.AppContext

class RetryLoadAction(private val fragment: WebFragment) : Function0<Unit> {

    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            fragment.showToastRes(R.string.net_unavailable)
            return
        }
        fragment.webView.loadUrl(fragment.url)
    }
}
