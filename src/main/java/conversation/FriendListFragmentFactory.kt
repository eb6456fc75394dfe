/*
 * Supplies a new FriendListFragment every time it is invoked as a fragment factory.
 */
package conversation

import androidx.fragment.app.Fragment
import com.meta.box.ui.im.friendlist.FriendListFragment

object FriendListFragmentFactory : () -> Fragment {

    override fun invoke(): Fragment {
        return FriendListFragment()
    }

}
