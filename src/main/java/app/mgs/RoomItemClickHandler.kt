/*
 * Handles child clicks in the room member list by view id. The row, the chat button and the
 * add-friend button each read the member at the clicked position and hand it to the room tab's
 * listener.
 */
package app.mgs

import android.text.SpannableString
import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.dalvato.CommonDialogs
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.biz.mgs.data.model.Member
import com.meta.box.R
import com.meta.box.ui.mgs.expand.MgsExpandRoomTabView

/**
 * 房间列表点击事件处理器
 */
class RoomItemClickHandler(
    private val roomTabView: MgsExpandRoomTabView,
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {

    override fun invoke(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ) {
        // Clicks on any other view id do nothing.
        when (view.id) {
            R.id.rlMgsRoomItemRoot -> {
                // position indexes the adapter data directly, so it must be in range and the item
                // must be a Member.
                val openId =
                    (roomTabView.mgsRoomAdapter.data[position] as Member).openId
                roomTabView.listener.onGameState(openId)
            }
            // The chat click is tracked with source "0" before the dialog opens, so the event is
            // sent even when there is no activity.
            R.id.tvMgsRoomChat -> {
                val member = roomTabView.mgsRoomAdapter.data[position] as Member
                EventTracker.trackWithMap(
                    EventCatalog.ROOM_CHAT_CLICK,
                    mapOf("source" to "0"),
                )
                // The private chat dialog shows the member's nickname, and RoomMemberChatCallback
                // passes the typed message on together with this member.
                roomTabView.listener.getActivity()?.let { activity ->
                    CommonDialogs.showInputDialog(
                        activity,
                        roomTabView.context,
                        SpannableString(SpannableString("")),
                        "private_chat",
                        RoomMemberChatCallback(roomTabView, member),
                        true,
                        false,
                        true,
                        member.nickname,
                        "1",
                    )
                }
            }
            // The add-friend button reports the member's uuid through onGameError.
            R.id.tvMgsRoomAddFriend -> {
                val uuid =
                    (roomTabView.mgsRoomAdapter.data[position] as Member).uuid
                roomTabView.listener.onGameError(uuid)
            }
        }
    }
}
