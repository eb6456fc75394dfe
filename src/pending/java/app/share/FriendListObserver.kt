package app.share

import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog
import logging.Logger2

class FriendListObserver(
    private val dialog: GameDetailShareFriendsListDialog
) : Function1<List<ShareFriendDisplayInfo>?, Unit> {
    override fun invoke(list: List<ShareFriendDisplayInfo>?) {
        Logger2.tree.apply {
            tag("Share-MetaFriends")
            log("friendListLiveData $list")
        }
        // A null list is passed on as is; submission follows the dialog's view lifecycle.
        dialog.friendListAdapter.submitWithLifecycleDefault(dialog.viewLifecycleOwner.lifecycle, list, false)
    }
}
