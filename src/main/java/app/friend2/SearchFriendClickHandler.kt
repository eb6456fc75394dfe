/*
 * Click handler that logs the search click event with version 2, then navigates from the
 * add-friend fragment to the searchFriend destination.
 */
package app.friend2

import android.view.View
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.ui.im.friendadd.AddFriendFragment

/**
 * 处理搜索好友点击事件
 */
class SearchFriendClickHandler(
    private val fragment: AddFriendFragment,
) : (View) -> Unit {
    override fun invoke(value: View) {
        EventTracker.trackEvent(EventCatalog.ADD_FRIEND_SEARCH_CLICK, "version" to 2)
        fragment.findNavController().navigate(R.id.searchFriend)
    }
}
