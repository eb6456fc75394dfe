package app.friendrequest

import app.util6.AppContext
import com.meta.box.R
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment
import com.meta.box.util.extension.showToastRes

class RetryRefreshAction(
    private val fragment: FriendRequestListFragment
) : Function0<kotlin.Unit> {

    /**
     * Retry action. It shows a toast when offline, and otherwise forces a full refresh.
     */
    override fun invoke() {
        if (!AppContext.isNetworkAvailable()) {
            fragment.showToastRes(R.string.net_unavailable)
        } else {
            fragment.viewModel.refresh(true)
        }
    }
}
