/*
 * Chat callback for one room member. Each sent message goes to the room tab listener's joinGame
 * together with that member's uuid, nickname and avatar.
 */
package app.mgs

import app.mgs.callback.MgsChatCallback
import com.meta.biz.mgs.data.model.Member
import com.meta.box.ui.mgs.expand.MgsExpandRoomTabView

class RoomMemberChatCallback(
    private val roomTabView: MgsExpandRoomTabView,
    private val member: Member,
) : MgsChatCallback {

    override fun onMessage(message: String) {
        roomTabView.listener.joinGame(
            member.uuid,
            member.nickname,
            member.avatar,
            message,
        )
    }

    override fun onDismiss() {}
    override fun onNotice(notice: String?) {}
}
