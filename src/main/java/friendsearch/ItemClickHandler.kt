/*
 * Handles a tap on a whole search result row. It logs the item-click event with version 2, calls
 * trackPrireNixOpen, and then opens the user-info screen for that row's uuid, passing
 * "friend_search" as the source tag.
 */
package friendsearch

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.FriendNavigator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.im.FriendSearchInfo
import com.meta.box.ui.im.friendsearch.FriendSearchFragment

class ItemClickHandler(val fragment: FriendSearchFragment) :
    (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val info = adapter.getItem(position) as FriendSearchInfo
        EventTracker.trackWithPairs(EventCatalog.EVENT_FRIEND_SEARCH_ITEM_CLICK, "version" to 2)
        EventTracker.PrireNixToggleHolder.trackPrireNixOpen()
        FriendNavigator.showUserInfo(fragment, info.uuid, "friend_search", true)
    }

}
