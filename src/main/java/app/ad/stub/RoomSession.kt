/*
 * Keeps the state of one game room: its room info, the member list (the parent room's list when a
 * parent room exists), per-uuid chat permissions, and the MgsRoomCallback listeners that are told
 * of every change. joinRoom stores the new room data, opens audio for members, pushes room info
 * and chat flags to listeners, reports an audio config event to the game's package, then either
 * prepares chat and audio or switches them when they differ from the previous params. Joins and
 * leaves go through synchronized list edits that notify listeners only when the list really
 * changed. leaveRoom closes audio and chat before clearing state, and chat traffic is posted to
 * CpEventBus as JSON.
 */
package app.ad.stub

import app.elvotec.CpEventBus
import app.friend.FriendBiz
import com.meta.box.util.GsonUtil
import logging.Logger2
import app.mgs.listener.MgsRoomCallback
import app.ixmetro.GameEventReporter
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MGSMessageExtra
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsChatRoomEvent
import com.meta.biz.mgs.data.model.MgsChatRoomInfo
import com.meta.biz.mgs.data.model.MgsCustomMessage
import com.meta.biz.mgs.data.model.MgsImUser
import com.meta.biz.mgs.data.model.MgsRoomInfo
import mgs.event.MgsState
import org.json.JSONObject

class RoomSession(
    val gameId: String,
    val roomType: Int
) {
    // ==================== Helpers ====================
    val memberHelper = RoomEventHandler(this)
    val audioHelper: AudioManager2? = AudioManager2(this)
    val chatRoomHelper = RoomMessageHolder(this)

    // ==================== Listeners ====================
    val listeners = arrayListOf<MgsRoomCallback>()

    // ==================== Mutable session state ====================
    var roomInfo: MgsRoomInfo? = null
    var cachedKey: String? = null
    /**
     * Default chat permission for members who join. It is set from the room's privateChatSwitch on
     * join, forced true by setMemberCanChat when any member is granted chat, and reset to false on
     * leave.
     */
    var privateChatEnabled = false
    /**
     * Selects which path announces member changes: updateMemberInRoom notifies while this is true,
     * and updateMemberIfNotSynced notifies while it is false. Every getMemberList call sets it
     * back to true.
     */
    var autoSync = true
    var pendingSync = true
    var lastUpdateTime: Long = 0L
    /**
     * Chat permission keyed by member uuid, where true means the member may chat.
     */
    val chatPermissions = HashMap<String?, Boolean>()

    // ==================== Core logic ====================
    @Synchronized
    fun updateMember(member: Member, sync: Boolean) : Boolean {
        if (roomInfo?.memberList.isNullOrEmpty()) {
            roomInfo?.memberList = arrayListOf()
        }
        // index of the last entry with the same openId
        var index = -1
        roomInfo?.memberList?.forEachIndexed { i, it ->
            if (it.openId == member.openId) index = i
        }

        var changed = false
        // Example: sync=true with the openId absent adds the member and returns true. sync=true
        // with it present changes nothing and returns false. sync=false with it present removes
        // it.
        if (sync && index == -1) {
            changed = true
            // A matching friend's remark, when not null, replaces the nickname, and relation
            // becomes "2" for a friend, otherwise "0".
            val friendName = FriendBiz.friendsFlow.value.find {
                it.uuid == member.uuid
            }
            member.nickname = friendName?.remark?: member.nickname
            member.relation = if (friendName != null) "2" else "0"
            roomInfo?.memberList?.add(member)
        } else if (!sync && index != -1) {
            changed = true
            roomInfo?.memberList?.removeAt(index)
        }
        return changed
    }

    /**
     * Wraps the sender fields and text into MgsImUser and MGSMessageExtra. The message text is
     * passed both to MGSMessage and to the extra.
     */
    fun buildMessage(
        fromName: String?, fromAvatar: String?, fromUuid: String, message: String,
        messageType: String?, imUser: Int?
    ): MGSMessage {
        val user = MgsImUser(fromName, fromAvatar, fromUuid, imUser)
        val extra = MGSMessageExtra(user, message, messageType)
        return MGSMessage(message, extra)
    }

    @Synchronized
    fun updateParentMember(member: Member, sync: Boolean) : Boolean {
        if (roomInfo?.parentRoomInfo?.memberList.isNullOrEmpty()) {
            roomInfo?.parentRoomInfo?.memberList = arrayListOf()
        }
        // index of the last entry with the same openId
        var index = -1
        roomInfo?.parentRoomInfo?.memberList?.forEachIndexed { i, it ->
            if (it.openId == member.openId) index = i
        }

        var changed = false
        if (sync && index == -1) {
            changed = true
            val friendName = FriendBiz.friendsFlow.value.find {
                it.uuid == member.uuid
            }
            member.nickname = friendName?.remark?: member.nickname
            member.relation = if (friendName != null) "2" else "0"
            roomInfo?.parentRoomInfo?.memberList?.add(member)
        } else if (!sync && index != -1) {
            changed = true
            roomInfo?.parentRoomInfo?.memberList?.removeAt(index)
        }
        return changed
    }

    @Synchronized
    fun updateMemberInRoom(member: Member, sync: Boolean) {
        // Edits the parent list whenever parentRoomInfo exists, the same choice getMemberList
        // makes.
        val changed = if (roomInfo?.parentRoomInfo == null) updateMember(member, sync) else updateParentMember(member, sync)
        if (autoSync && changed) {
            onMemberChatChanged(member, sync)
        }
    }

    @Synchronized
    fun updateMemberIfNotSynced(member: Member, sync: Boolean) {
        // Always edits roomInfo.memberList directly, even when a parent room exists.
        val changed = updateMember(member, sync)
        if (!autoSync && changed) {
            onMemberChatChanged(member, sync)
        }
    }

    fun setMemberCanChat(uuid: String, canChat: Boolean) {
        // Granting chat to one member turns the default on for later joiners, and revoking never
        // turns it off.
        if (canChat) {
            privateChatEnabled = true
        }
        // The permission is recorded even when no member has this uuid. Listeners hear
        // onMemberUpdate only if the member is found.
        chatPermissions[uuid] = canChat
        val member = (getMemberList()?.firstOrNull { it.uuid == uuid }) ?: return
        member.isCanChat = canChat
        listeners.forEach { callback ->
            callback.onMemberUpdate(member)
        }
    }

    fun getMemberList(): ArrayList<Member>? {
        // Reading the list has the side effect of re-enabling autoSync.
        autoSync = true
        Logger2.log("mgs_成员列表_room %s", roomInfo?.parentRoomInfo?.memberList?.size)
        return if (roomInfo?.parentRoomInfo != null) {
            roomInfo?.parentRoomInfo?.memberList
        } else {
            roomInfo?.memberList
        }
    }

    fun onMemberChatChanged(member: Member, sync: Boolean) {
        // A leaving member's permission entry is dropped, and a joining member receives the
        // current default.
        if (!sync) {
            chatPermissions.remove(member.uuid)
        } else {
            member.isCanChat = privateChatEnabled
            chatPermissions[member.uuid] = privateChatEnabled
        }
        if (sync) {
            // Audio is opened once per joining member, whatever the number of listeners.
            audioHelper?.applyOpenAudio(member)
        }
        listeners.forEach { callback ->
            if (sync) {
                callback.onMemberJoin(member)
            } else {
                callback.onMemberLeave(member)
            }
        }
    }

    fun joinRoom(roomParams: MgsRoomInfo?, data: MgsRoomInfo?) {
        this.roomInfo = data
        // If audio is already connected, every member of the new list gets audio opened before
        // listeners see the room info.
        privateChatEnabled = roomInfo?.privateChatSwitch ?: false
        val audioManager = audioHelper
        if (audioManager != null) {
            val room = roomInfo
            if (audioManager.isInAudioChannel() && room != null) {
                room.memberList?.forEach {
                    audioManager.applyOpenAudio(it)
                }
            }
        }
        listeners.forEach { callback ->
            callback.onRoomInfo(roomInfo)
        }
        // Read again after the onRoomInfo callbacks, then written to every current member and
        // announced through onMemberListUpdate.
        privateChatEnabled = roomInfo?.privateChatSwitch ?: false
        updateAllMembersChat(privateChatEnabled)
        // Measured after the audio handling above. The event is sent only when a package name is
        // known for gameId.
        val hasVoiceRoom = audioManager?.isInAudioChannel() ?: false
        val packageName = MgsState.mgsKv.getPackageNameByGameId(gameId)
        if (packageName != null) {
            Logger2.tag("LeoWnNotifyEvent")
            Logger2.log("audioConfigEvent --> gameId: $gameId, hasVoiceRoom: $hasVoiceRoom, othersVoiceStatus: true, selfVoiceStatus: false")
            val params = JSONObject().apply {
                put("gameId", gameId)
                put("hasVoiceRoom", hasVoiceRoom)
                put("othersVoiceStatus", true)
                put("selfVoiceStatus", false)
            }.toString()
            GameEventReporter.sendEvent(packageName, "audioConfigEvent", params)
        }
        Logger2.log("mgs_joinRoom_params, lastCpParams: $roomParams, mMgsRoomParams: $roomInfo, result?.data:$data")
        // With no previous params, the session joins or refreshes the new info's audio channel and
        // announces its chat room as open, keeping stored messages.
        if (roomParams == null) {
            Logger2.log("mgs_joinRoom_prepare")
            audioManager?.joinOrRefreshAudioChannel(roomInfo?.audioChannelId)
            val room = roomInfo
            if (room != null && room.roomChatId != null) {
                sendChatRoomInfo(false)
            }
        } else {
            Logger2.log("mgs_joinRoom_update")
            val room = roomInfo
            // When the chat id changed, a close event (flag false) is posted for the previous
            // params' chat id, messages are cleared, and the new chat room is announced with
            // messages cleared again.
            if (room?.roomChatId != roomParams.roomChatId) {
                CpEventBus.post(MgsChatRoomEvent("event_type_chat_room", GsonUtil.gson.toJson(roomParams.roomChatId?.let {
                    MgsChatRoomInfo(gameId, it, false)
                })))
                chatRoomHelper.clearMessages()
                if (room != null && room.roomChatId != null) {
                    sendChatRoomInfo(true)
                }
            }
            val audioRoom = roomInfo
            // The previous params' channel goes through switchAudioChannel, the same call
            // leaveRoom uses when leaving, and then the new info's channel is joined.
            if (audioRoom?.audioChannelId != roomParams.audioChannelId) {
                Logger2.log("mgs_audio updateRoomParams, ${audioRoom?.audioChannelId}, ${roomParams.audioChannelId}")

                audioManager?.switchAudioChannel(roomParams.audioChannelId)
                audioRoom?.audioChannelId?.let { audio ->
                    audioManager?.joinOrRefreshAudioChannel(audio)
                }
            }
        }
    }

    /**
     * Audio and chat are closed while roomInfo still holds their ids, and only then is it set to
     * null.
     */
    fun leaveRoom(roomConnectStatus: Int) {
        Logger2.log("mgs_audio leaveRoom, ${roomInfo?.audioChannelId}")
        roomInfo?.audioChannelId?.let {
            audioHelper?.switchAudioChannel(it)
        }
        if (roomInfo?.roomChatId != null) {
            closeChatRoom()
        }
        roomInfo = null
        privateChatEnabled = false
        chatPermissions.clear()
        listeners.forEach {
            it.onRoomInfo(roomInfo)
        }
        listeners.forEach {
            it.onStatusChange(roomConnectStatus)
        }
        // getMemberList now returns null because roomInfo is null, so no member is changed and
        // listeners receive onMemberListUpdate(null).
        updateAllMembersChat(privateChatEnabled)
    }

    fun updateAllMembersChat(allowed: Boolean) {
        getMemberList()?.forEach { member ->
            member.isCanChat = allowed
            chatPermissions[member.uuid] = allowed
        }
        // getMemberList is called once per listener, and each call resets autoSync.
        listeners.forEach { callback ->
            callback.onMemberListUpdate(getMemberList())
        }
    }

    fun sendMessage(message: MGSMessage, actionText: String?) {
        val chatRoom = chatRoomHelper
        // "quit_room" messages are not stored locally but are still posted to the bus.
        if (actionText != "quit_room") {
            chatRoom.addMessage(message)
        }
        val manager = chatRoom.roomManager

        // Room info and gameId come through chatRoomHelper.roomManager, and nothing is posted
        // without both a room and a chat id.
        val roomInfo = manager.roomInfo
        val roomChatId = roomInfo?.roomChatId
        if (roomInfo != null && roomChatId != null) {
            val messageText = GsonUtil.gson.toJson(message)
            val event = MgsChatRoomEvent("event_type_custom_message", GsonUtil.gson.toJson(
                MgsCustomMessage(
                    roomChatId, messageText, manager.gameId
                )
            ))
            CpEventBus.post(event)
            // Only "text_room" messages with non-null content are also reported to the game
            // package as sendRoomMessageEvent.
            if (actionText == "text_room") {
                val text = message.content
                if (text != null) {
                    val packageName = MgsState.mgsKv.getPackageNameByGameId(manager.gameId)
                    if (packageName != null) {
                        Logger2.tag("LeoWnNotifyEvent")
                        Logger2.log("sendRoomMessageEvent --> packageName: $packageName, gameId: ${manager.gameId}, message: $text, roomIdFromCp: $roomChatId")
                        val params = JSONObject().apply {
                            put("message", text)
                            put("roomIdFromCp", roomChatId)
                        }.toString()
                        GameEventReporter.sendEvent(packageName, "sendRoomMessageEvent", params)
                    }
                }
            }
        }
    }

    fun sendChatRoomInfo(remark: Boolean) {
        val helper = chatRoomHelper
        // remark=true clears stored messages first. The open event carries flag true and the room
        // type.
        if (remark) {
            helper.clearMessages()
        }
        val event = MgsChatRoomEvent("event_type_chat_room", GsonUtil.gson.toJson(helper.roomManager.roomInfo?.roomChatId?.let {
            MgsChatRoomInfo(helper.roomManager.gameId, it, true, helper.roomManager.roomType)
        }))
        CpEventBus.post(event)
    }

    fun closeChatRoom() {
        val helper = chatRoomHelper
        // Posts the chat id with flag false, then clears stored messages. With no chat id, the
        // payload is the JSON of null.
        val event = MgsChatRoomEvent("event_type_chat_room", GsonUtil.gson.toJson(helper.roomManager.roomInfo?.roomChatId?.let {
            MgsChatRoomInfo(helper.roomManager.gameId, it, false)
        }))
        CpEventBus.post(event)
        helper.clearMessages()
    }
}
