/*
 * Gives empty bodies to the MgsRoomListener callbacks listed here. A subclass then overrides only
 * the room, member, message and player events it needs, and the others do nothing.
 */
package app.mgs.callback

import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.UGCUserCardInfo

abstract class MgsCallbackAdapter : MgsRoomListener {
    override fun onRoomUpdated(roomInfo: MgsRoomInfo?) {}
    override fun onMemberKicked(member: Member) {}
    override fun onMemberJoined(member: Member) {}
    override fun onMemberLeft(member: Member) {}
    override fun onMemberListUpdated(memberList: List<Member>?) {}
    override fun onMessage(data: MGSMessage) {}
    override fun onRoomClosed() {}
    override fun onLeaveRoom() {}
    override fun onMuteChanged(muted: Boolean) {}
    /**
     * The list is untyped, so an override has to check or cast its elements itself.
     */
    override fun onMembersSync(list: ArrayList<*>?) {}
    override fun onLockChanged(lock: Boolean) {}
    /**
     * The player and notice callbacks pass a fromExample flag that is simply ignored here.
     */
    override fun onPlayerChanged(
        player: MgsPlayerInfo,
        fromExample: Boolean,
        from: String
    ) {}
    override fun onVideoChanged(invisible: Boolean) {}
    override fun onNoticeChanged(value: String, fromExample: Boolean) {}
    override fun onRefresh() {}
    override fun onReset() {}
    override fun onVoiceChanged(enable: Boolean) {}
    override fun showUserCard(info: UGCUserCardInfo, fromExample: Boolean) {}
}
