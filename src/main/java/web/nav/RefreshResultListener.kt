/*
 * Listens for fragment results and asks the page's JavaScript to refresh its UI when the result's
 * reason is one the fragment is waiting for.
 */
package web.nav

import android.os.Bundle
import com.meta.box.ui.web.WebFragment
import app.util6.WebViewUtils

class RefreshResultListener(private val fragment: WebFragment) : Function2<String, Bundle, Unit> {

    override fun invoke(requestKey: String, bundle: Bundle) {
        val reason = bundle.getString("reason")
        if (fragment.pendingKeys.contains(reason)) {
            WebViewUtils.callJs(fragment.webView, "refreshUI", null)
        }
    }
}
