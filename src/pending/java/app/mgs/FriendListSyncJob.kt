/*
 * Wraps each FriendInfo in an MgsFriendInfo, keeping order, and submits the new mutable list to
 * the friend tab's adapter.
 */
package app.mgs

import app.ui.base.submitData
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.data.model.im.MgsFriendInfo
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView

suspend fun FriendListSyncJob(
    view: MgsExpandFriendTabView,
    list: ArrayList<FriendInfo>
) {
    view.friendListAdapter.submitData(list.map { friend ->
        MgsFriendInfo(friend)
    }.toMutableList(), true)
}
