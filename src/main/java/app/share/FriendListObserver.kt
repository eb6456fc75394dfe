/*
 * Logs each friend list the dialog receives under a fixed tag, then submits that list to the
 * dialog's friend adapter.
 */
package app.share

import com.meta.box.ui.detail.sharev2.GameDetailShareFriendsListDialog
import com.meta.box.biz.friend.model.FriendInfo
import logging.Logger2

class FriendListObserver(
    private val dialog: GameDetailShareFriendsListDialog
) : Function1<List<FriendInfo>?, Unit> {
    override fun invoke(list: List<FriendInfo>?) {
        Logger2.tree.apply {
            tag("Share-MetaFriends")
            log("friendListLiveData $list")
        }
        // The list, possibly null, is passed on unchanged and tied to the view lifecycle rather
        // than the fragment's own lifecycle.
        dialog.friendListAdapter.submitWithLifecycle(dialog.viewLifecycleOwner.lifecycle, list, false)
    }
}
