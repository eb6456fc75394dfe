package app.mgs.callback

import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.UGCUserCardInfo

/**
 * Every listener callback is given an empty body, so subclasses override only the events they
 * handle. Being abstract, it is used through a subclass or an anonymous object.
 */
abstract class MgsCallbackAdapter : MgsRoomListener {
    override fun onRoomUpdated(roomInfo: MgsRoomInfo?) {}
    override fun onMemberKicked(member: Member?) {}
    override fun onMemberJoined(member: Member?) {}
    override fun onMemberLeft(member: Member?) {}
    override fun onMemberListUpdated(memberList: List<Member>?) {}
    override fun onMgsMessage(data: MGSMessage) {}
    override fun onRoomClosed() {}
    override fun onLeaveRoom() {}
    override fun onMuteChanged(muted: Boolean) {}
    override fun onSyncMembers(list: ArrayList<Member>?) {}
    override fun onLockRoom(lock: Boolean) {}
    override fun onSwitchPlayer(
        player: MgsPlayerInfo?,
        fromExample: Boolean,
        from: String
    ) {}
    override fun onSetInvisible(invisible: Boolean) {}
    override fun onSwitchAnnounce(value: String?, fromExample: Boolean) {}
    override fun onRefresh() {}
    override fun onReset() {}
    override fun showBusyDialog(enable: Boolean) {}
    override fun onShowUserCard(info: UGCUserCardInfo?, fromExample: Boolean) {}
}
