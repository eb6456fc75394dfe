/*
 * Click handler that logs the request-list click event with version 2, then navigates from the
 * add-friend fragment to the friend_request_list destination.
 */
package app.friend2

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.im.friendadd.AddFriendFragment

/**
 * 处理好友请求点击事件
 */
class FriendRequestClickHandler(
    private val fragment: AddFriendFragment,
) : (View) -> Unit {
    override fun invoke(value: View) {
        EventTracker.trackEvent(EventCatalog.ADD_FRIEND_REQUEST_LIST_CLICK, "version" to 2)
        fragment.findNavController().navigate(R.id.friend_request_list)
    }
}
