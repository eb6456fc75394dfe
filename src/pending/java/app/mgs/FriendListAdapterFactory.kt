/*
 * Creates a new FriendInviteTimer bound to the given friend tab view on every call.
 */
package app.mgs

import com.meta.box.ui.mgs.expand.MgsExpandFriendTabView

class FriendListAdapterFactory(
    private val view: MgsExpandFriendTabView
) : () -> FriendInviteTimer {
    override fun invoke(): FriendInviteTimer {
        return FriendInviteTimer(view)
    }
}
