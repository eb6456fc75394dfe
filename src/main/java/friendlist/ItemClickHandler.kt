/*
 * Handles a tap on a friend row: it logs a click event and then opens a conversation with that
 * friend.
 */
package friendlist

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.FriendNavigator
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.im.friendlist.FriendListFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class ItemClickHandler(private val fragment: FriendListFragment) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast throws if the adapter's item at this position is not a FriendInfo.
        val friend = adapter.getItem(position) as FriendInfo
        EventTracker.trackWithPairs(
            EventCatalog.FRIEND_ITEM_CLICK,
            Pair("version", 2),
            Pair("location", 2)
        )
        // This passes the raw name, not the remark that the row displays.
        FriendNavigator.navigateToConversation(
            fragment,
            friend.uuid,
            friend.name,
            friend.avatar
        )
    }
}
