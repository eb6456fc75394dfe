/*
 * Forwards each emitted friend list to the fragment's adapter, bound to the fragment's view
 * lifecycle. The fragment's view must therefore exist when this is invoked.
 */
package friendlist

import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.im.friendlist.FriendListFragment

class FriendsObserver(private val fragment: FriendListFragment) : Function1<List<FriendInfo>, Unit> {
    override fun invoke(list: List<FriendInfo>) {
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        fragment.friendListAdapter.submitWithLifecycle(lifecycle, list, false)
    }
}
