/*
 * Click handler that logs the QR code click event, then either shows a network-unavailable toast
 * or asks the fragment's view model to refresh with isManual set to true.
 */
package app.friend2

import android.view.View
import app.util6.AppContext
import app.util6.ToastUtil2
import com.meta.box.R
import com.meta.box.ui.im.friendadd.AddFriendFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * 检查网络后调用 refresh(true)
 */
class RetryLoadHandler(private val fragment: AddFriendFragment) : (View) -> Unit {
    override fun invoke(value: View) {
        EventTracker.trackEvent(EventCatalog.ADD_FRIEND_QR_CODE_CLICK, "version" to 2)
        if (!AppContext.isNetworkAvailable()) ToastUtil2.showToastRes(R.string.net_unavailable) else fragment.viewModel.refresh(true)
    }
}
