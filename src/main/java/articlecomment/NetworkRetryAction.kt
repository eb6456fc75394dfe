/*
 * Retry callback that reruns the dialog's first-view setup when the network is available;
 * otherwise it only shows a network-unavailable toast.
 */
package articlecomment

import app.util6.AppContext
import com.meta.box.R
import com.meta.box.util.extension.showToastRes

class NetworkRetryAction(private val dialog: ArticleCommentDetailDialog) : Function0<Unit> {
    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            dialog.showToastRes(R.string.net_unavailable)
        } else {
            dialog.onFirstViewCreated()
        }
    }
}
