/*
 * Retry action for the comment detail dialog: reruns its first-view setup when online, otherwise
 * shows a no-network toast.
 */
package app.ugc.detail

import app.util6.AppContext
import com.meta.box.R
import com.meta.box.ui.detail.ugc.UgcCommentDetailDialog
import com.meta.box.util.extension.showToastRes

class NetworkRetryAction(private val fragment: UgcCommentDetailDialog) : () -> Unit {
    override fun invoke() {
        if (AppContext.isNetworkConnected()) fragment.onFirstViewCreated()
        else fragment.showToastRes(R.string.net_unavailable)
    }
}
