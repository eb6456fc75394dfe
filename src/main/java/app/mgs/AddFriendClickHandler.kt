package app.mgs

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mgs.callback.MgsInviteHost
import app.mgs.dialog.ConfirmDialog
import app.util6.ToastUtil2
import com.meta.box.biz.friend.model.FriendInfo
import com.meta.box.ui.mgs.expand.MgsConversationView
import com.meta.box.util.extension.gone

/**
 * 邀请按钮点击处理器
 */
class AddFriendClickHandler(
    private val friendInfo: FriendInfo,
    private val conversationView: MgsConversationView,
    private val chatHost: MgsInviteHost,
) : Function1<View, Unit> {

    override fun invoke(v: View) {
        // Without an activity the click does nothing, including the playing check.
        val activity = chatHost.getActivity() ?: return
        // If the friend is not playing, the room and playing labels are hidden with a toast. No
        // confirm dialog is shown and no event is sent.
        if (MgsConversationView.isNotPlaying(friendInfo)) {
            conversationView.binding.run {
                tvAddRoom.gone(true)
                tvPlaying.gone(true)
            }
            ToastUtil2.showToastIfNotEmpty("好友未在游戏中")
            return
        }
        ConfirmDialog(
            friendInfo,
            activity,
            chatHost.getGameInfo(),
            chatHost.isInRoom(),
        ).show()
        // The confirm-show event is sent only after the dialog has been shown.
        EventTracker.trackWithBuilder(
            EventCatalog.FRIEND_INVITE_CONFIRM_SHOW,
            ShareEventParamsBuilder(friendInfo, chatHost),
        )
    }
}
