/*
 * Dispatches clicks inside a friend-list row by the clicked view's id: the invite button invites
 * that friend, the row body toasts its uuid, and other ids do nothing.
 */
package app.mgs

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.im.MgsFriendInfo
import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView

class MgsFriendItemClick(
    private val view: MgsExpandFriendTabView
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, clickedView: View, position: Int) {
        // The item is looked up in the tab view's adapter, not the adapter argument, and the cast
        // throws if that item is not an MgsFriendInfo.
        val itemData = view.friendListAdapter.getItem(position) as MgsFriendInfo
        when (clickedView.id) {
            R.id.tvMgsRoomInvite -> {
                MgsExpandFriendTabView.inviteFriend(view, itemData, position)
            }
            R.id.rl_mgs_room_my_friend_content -> {
                view.listener.showToast(itemData.friendInfo.uuid)
            }
        }
    }
}
