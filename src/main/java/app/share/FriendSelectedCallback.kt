package app.share

import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog

/**
 * A friend chosen in the share friends list is handed back to the dialog, which returns it as the
 * dialog result and closes.
 */
class FriendSelectedCallback(private val dialog: GameDetailShareFriendsListDialog) : (FriendInfo) -> Unit {
    override fun invoke(info: FriendInfo) {
        dialog.onFriendPicked(info)
    }
}
