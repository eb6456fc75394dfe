package floatball

import com.meta.box.biz.friend.model.FriendInfo

/**
 * Forwards each friend result to the host, which shows the friend card.
 */
class FriendInfoHandler(private val host: MgsFloatViewLifecycle) : Function1<FriendInfo, Unit> {

    override fun invoke(friend: FriendInfo) {
        host.showFriendCard(friend)
    }
}
