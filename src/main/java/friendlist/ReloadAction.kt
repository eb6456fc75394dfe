/*
 * Calls the fragment's refreshData each time it is invoked.
 */
package friendlist

import com.meta.box.ui.im.friendlist.FriendListFragment

class ReloadAction(private val fragment: FriendListFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.refreshData()
    }
}
