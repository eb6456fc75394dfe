/*
 * Relays room events from the MGS room callback to every listener in MgsInteractor.listeners, in
 * list order, often under a different name: a mic change becomes onLockChanged and a member update
 * becomes onMemberKicked. Some events also log through Logger2 or record analytics through
 * EventTracker. Room info first triggers the interactor's init stats report. Start, reconnect,
 * kick and error events reach no listener. Friend-join events instead build a chat message through
 * the RoomRegistry entry for the current game id and add it to that room's chat helper.
 */
package com.meta.box.data.interactor

import app.ad.stub.RoomRegistry
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mgs.listener.MgsRoomCallback
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.box.R
import com.meta.box.biz.friend.model.FriendInfo
import logging.Logger2

class MgsMessageListener(
    private val interactor: MgsInteractor,
) : MgsRoomCallback {
    override fun onStart() {
    }

    override fun onDisconnect() {
        interactor.listeners.forEach {
            it.onRoomClosed()
        }
    }

    override fun onRoomInfo(roomInfo: MgsRoomInfo?) {
        // Stats are reported before listeners see the new room info, and a null roomInfo is still
        // passed on as is.
        interactor.reportInitStats()
        interactor.listeners.forEach {
            it.onRoomUpdated(roomInfo)
        }
        Logger2.d("mgs_message_updateRoomStatus %s", roomInfo)
    }

    override fun onMemberListUpdate(userList: ArrayList<Member>?) {
        Logger2.d("mgs_message_refreshMemberList %s", userList)
        interactor.listeners.forEach {
            it.onMemberListUpdated(userList)
        }
    }

    override fun onMembersChanged(roomInfo: ArrayList<MGSMessage>) {
        interactor.listeners.forEach {
            it.onMembersSync(roomInfo)
        }
    }

    override fun onClose() {
        interactor.listeners.forEach {
            it.onRefresh()
        }
    }

    /**
     * The mic state is passed on as the lock flag, so true means the mic is on.
     */
    override fun onMicChanged(isMicOn: Boolean) {
        interactor.listeners.forEach {
            it.onLockChanged(isMicOn)
        }
    }

    override fun onMemberJoin(user: Member) {
        Logger2.d("mgs_message_updateRoomUser -> ${user.openId} : ${user.nickname}")
        interactor.listeners.forEach {
            it.onMemberJoined(user)
        }
    }

    override fun onMemberLeave(user: Member) {
        Logger2.d("mgs_message_addRoomUser -> ${user.openId} : ${user.nickname}")
        interactor.listeners.forEach {
            it.onMemberLeft(user)
        }
    }

    /**
     * A member update reaches listeners as a kick, through onMemberKicked.
     */
    override fun onMemberUpdate(user: Member) {
        Logger2.d("mgs_message_removeRoomUser -> ${user.openId} : ${user.nickname}")
        interactor.listeners.forEach {
            it.onMemberKicked(user)
        }
    }

    override fun onReconnect() {
        Logger2.d("mgs_message_joinChatRoom onSwitchSuccess")
    }

    /**
     * Any status code is treated as leaving the room: listeners get onLeaveRoom first, and only
     * then is the code tracked.
     */
    override fun onStatusChange(status: Int) {
        Logger2.d("mgs_message_joinChatRoom onLeaveRoom")
        interactor.listeners.forEach {
            it.onLeaveRoom()
        }
        EventTracker.trackWithPairs(EventCatalog.ROOM_STATUS_CHANGE, "code" to status)
    }

    override fun onChatMessage(message: MGSMessage) {
        interactor.listeners.forEach {
            it.onMessage(message)
        }
    }

    override fun onKicked(msg: String) {
        Logger2.d("mgs_message_joinChatRoom %s", msg)
    }

    /**
     * Errors are only logged and tracked, with a null description sent as an empty message.
     */
    override fun onError(code: Int, des: String?) {
        Logger2.d("mgs_message_joinChatRoom $des")
        EventTracker.trackWithMap(
            EventCatalog.JOIN_ROOM_ERROR,
            mapOf("code" to code, "message" to des.orEmpty())
        )
    }

    /**
     * 好友加入房间的系统消息
     */
    override fun onFriendMessage(userId: String, friend: FriendInfo) {
        val gameId = interactor.getGameId() ?: ""
        // The remark, when set, is shown in place of the friend's name.
        val gameUser = friend.remark ?: friend.name
        val gameAvatar = friend.avatar
        val memberOpenId = friend.uuid.orEmpty()
        val gameGender = friend.gender
        // Without an application, the text falls back to a literal built from the same display
        // name.
        val content = interactor.application?.getString(R.string.mgs_chat_room_friend_join, gameUser)
            ?: "${friend.remark ?: friend.name}加入房间"

        // The room is looked up twice: once to build the message, then again through a fresh
        // getGameId call to add it. If that second call returns null, the method returns without
        // adding the message.
        RoomRegistry.rooms[gameId]?.buildMessage(
            gameUser,
            gameAvatar,
            memberOpenId,
            content,
            "friend_join_room",
            gameGender
        )?.let { MessageHelper ->
            RoomRegistry.rooms[interactor.getGameId() ?: return]?.chatRoomHelper?.addMessage(
                MessageHelper
            )
        }
    }
}
