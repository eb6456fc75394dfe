package app.friendrequest

import app.friend.FriendBiz
import app.navigation.FriendNavigator
import app.util6.AppContext
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendRequestInfo
import com.meta.box.ui.im.friendrequest.FriendRequestListFragment
import com.meta.box.util.extension.showToastRes

class FriendRequestChatClick(
    private val fragment: FriendRequestListFragment
) : Function3<com.chad.library.adapter.base.BaseQuickAdapter<*, *>, android.view.View, Int, kotlin.Unit> {

    override fun invoke(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        if (!AppContext.isNetworkAvailable()) {
            fragment.showToastRes(R.string.net_unavailable)
            return
        }
        val info = adapter.getItem(position) as? FriendRequestInfo
        if (info == null || info.uuid.isBlank()) return
        val flow = FriendBiz
        // Looks the sender up in the current friends snapshot. No match means no direct chat.
        val friendInfo = flow.friendsFlow.value.firstOrNull { friend -> friend.uuid == info.uuid }
        // Chat directly only with an accepted request whose sender is a mutual friend
        if (info.status == 1 && friendInfo?.bothFriend == true) {
            FriendNavigator.navigateToConversation(
                fragment,
                info.uuid,
                info.name
            )
        } else {
            // Pending or refused requests, and senders who are not mutual friends, open the
            // profile instead.
            FriendNavigator.showUserInfo(
                fragment,
                info.uuid,
                "request_list",
                true
            )
        }
    }
}
