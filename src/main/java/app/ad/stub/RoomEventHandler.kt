/*
 * Bridges bus events about multiplayer game rooms into one RoomSession; the handler subscribes
 * when it is constructed and handles three event types. Game notices are parsed as MgsResult
 * payloads keyed by feature name, and only outside the main process. When a notice belongs to the
 * session's game, it drives joining, switching and leaving rooms, the login key, chat and shield
 * settings, and listener callbacks. Room notifications of type unit_member_update go through
 * handleUnitMessage, which orders them by timestamp and applies member leaves, joins and full
 * syncs. Room command events cover room destruction, friend relation changes and room state; all
 * handlers share the session's roomInfo, lastUpdateTime, cachedKey and listeners.
 */
package app.ad.stub

import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.meta.biz.mgs.data.model.CMDDataUnitInfoUpdate
import com.meta.biz.mgs.data.model.CMDDataUnitMemberListSync
import com.meta.biz.mgs.data.model.CMDDataUnitMemberUpdate
import com.meta.biz.mgs.data.model.CMDFriendRelationUpdate
import com.meta.biz.mgs.data.model.CMDUnitDestroy
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsImUser
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.MgsRoomCmdEvent
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomNotificationEvent
import com.meta.biz.mgs.data.model.request.MgsShieldUserRequest
import app.elvotec.CpEventBus
import org.greenrobot.eventbus.Subscribe
import app.friend.FriendBiz
import json.GsonHolder
import logging.Logger2
import mgs.event.MgsState
import app.ixmetro.GameEventReporter
import org.json.JSONObject
import app.util6.ProcessUtils

class RoomEventHandler(val roomManager: RoomSession) {
    init {
        Logger2.log.d("mgs_init_registerEvent")
        // Registering in the constructor means the @Subscribe methods below can receive events as
        // soon as an instance exists.
        CpEventBus.register(this)
    }

    /**
     * Handles game notices by featureName. The payload is first parsed loosely as MgsResult only
     * to read its packageName, and each branch then parses the same JSON again with its own
     * generic type. Nothing happens without an application context, and no branch runs in the main
     * process.
     */
    @Subscribe
    fun onEvent(mgsGameNoticeEvent: MgsGameNoticeEvent) {
        Logger2.log.i("mgs_message_mgsGameNoticeEvent: ${mgsGameNoticeEvent.featureName} ---> ${mgsGameNoticeEvent.jsonParam}")
        val context = MgsState.application ?: return
        val parsed: MgsResult<*>? = try {
            GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, MgsResult::class.java)
        } catch (exception: Exception) {
            Logger2.log.e(exception)
            null
        }
        val packageName = parsed?.packageName ?: ""
        val manager = roomManager
        // isSameGame holds when the package registered for the session's gameId equals the package
        // named in the notice; most branches change session state only when it holds.
        val isSameGame = MgsState.mgsKv.getPackageNameByGameId(manager.gameId).orEmpty() == packageName
        val feature = mgsGameNoticeEvent.featureName
        val listeners = manager.listeners
        if (!ProcessUtils.isMainProcess(context)) {
            when (feature) {
                "joinRoom" -> {
                    val joinResult: MgsResult<MgsRoomInfo>? = try {
                        GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, object : TypeToken<MgsResult<MgsRoomInfo>>(){}.type)
                    } catch (exception: Exception) {
                        Logger2.log.e(exception)
                        null
                    }
                    if (isSameGame) {
                        // A null result from unparseable JSON does not count as a failure: it
                        // falls into the else branch, and joinRoom receives null data.
                        if (joinResult != null && !joinResult.isSuccess()) {
                            // Listeners receive error code 0 for a failed join, while joinTeam and
                            // leaveTeam use 1 and 2, so the three failures can be told apart.
                            listeners.forEach { it.onError(0, "加入房间失败错误码${joinResult.code}") }
                        } else {
                            val oldRoom = manager.roomInfo
                            manager.joinRoom(oldRoom, joinResult?.data)
                            listeners.forEach { it.onClose() }
                        }
                    }
                }

                "joinTeam" -> {
                    val switchResult: MgsResult<MgsRoomInfo>? = try {
                        GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, object : TypeToken<MgsResult<MgsRoomInfo>>(){}.type)
                    } catch (exception: Exception) {
                        Logger2.log.e(exception)
                        null
                    }
                    if (isSameGame) {
                        if (switchResult != null && !switchResult.isSuccess()) {
                            listeners.forEach { it.onError(1, "切换房间失败${switchResult.code}") }
                        } else {
                            val oldRoom = manager.roomInfo
                            // Switching and leaving a team reuse joinRoom with the room data from
                            // the notice, but listeners get onReconnect instead of the onClose
                            // sent after a room join.
                            manager.joinRoom(oldRoom, switchResult?.data)
                            listeners.forEach { it.onReconnect() }
                        }
                    }
                }

                "leaveTeam" -> {
                    val leaveResult: MgsResult<MgsRoomInfo>? = try {
                        GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, object : TypeToken<MgsResult<MgsRoomInfo>>(){}.type)
                    } catch (exception: Exception) {
                        Logger2.log.e(exception)
                        null
                    }
                    if (isSameGame) {
                        if (leaveResult != null && !leaveResult.isSuccess()) {
                            listeners.forEach { it.onError(2, "离开房间失败${leaveResult.code}") }
                        } else {
                            val oldRoom = manager.roomInfo
                            manager.joinRoom(oldRoom, leaveResult?.data)
                            listeners.forEach { it.onReconnect() }
                        }
                    }
                }

                "leaveRoom" -> {
                    Logger2.log.d("mgs_audio LEAVE_ROOM")
                    // Leaving is handed to the session with reason 3, whereas a destroyed room
                    // below uses reason 2.
                    if (isSameGame) manager.leaveRoom(3)
                }

                "leaveRoomKeepLink" -> {
                    Logger2.log.d("mgs_audio LEAVE_ROOM_KEEP_LINK")
                    if (isSameGame) {
                        // The link is kept: leaveRoom is not called, but every listener first gets
                        // a null room and then status 3.
                        listeners.forEach { it.onRoomInfo(null) }
                        listeners.forEach { it.onStatusChange(3) }
                    }
                }

                "cpLoginResult" -> {
                    val loginResult: MgsResult<String>? = try {
                        GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, object : TypeToken<MgsResult<String>>(){}.type)
                    } catch (exception: Exception) {
                        Logger2.log.e(exception)
                        null
                    }
                    Logger2.log.d("mgs_audio CP_LOGIN_RESULT ${loginResult?.data}")
                    if (isSameGame) {
                        // The stored key is later matched against member openIds to find the
                        // current user when a shortcut is sent; a null data clears it.
                        manager.cachedKey = loginResult?.data
                    }
                }

                "setChatWindowEnable" -> {
                    val result: MgsResult<Boolean>? = try {
                        GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, object : TypeToken<MgsResult<Boolean>>(){}.type)
                    } catch (exception: Exception) {
                        Logger2.log.e(exception)
                        null
                    }
                    // Only a non-null Boolean is acted on, so a missing value leaves pendingSync
                    // and the mic state unchanged.
                    result?.data?.let { chatEnabled ->
                        if (isSameGame) {
                            manager.pendingSync = chatEnabled
                            listeners.forEach { it.onMicChanged(chatEnabled) }
                        }
                    }
                }

                "sendShortcut" -> {
                    Logger2.log.d("mgs_message SendShortStruct  %s", mgsGameNoticeEvent.jsonParam)
                    val shortcutResult: MgsResult<MGSMessage>? = try {
                        GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, object : TypeToken<MgsResult<MGSMessage>>(){}.type)
                    } catch (exception: Exception) {
                        Logger2.log.e(exception)
                        null
                    }
                    // The sender's profile comes from the member whose openId equals cachedKey; if
                    // no member matches, the message is dropped without being sent.
                    if (shortcutResult != null && shortcutResult.data != null) {
                        val self = manager.roomInfo?.memberList?.find {
                            it.openId == manager.cachedKey
                        }
                        self?.let {
                            // The profile is attached only when the message already has an extra
                            // object, and it is attached even for another game's notice; only the
                            // send waits for isSameGame.
                            shortcutResult.data!!.mgsMessageExtra?.imUser = MgsImUser(
                                it.nickname,
                                it.avatar,
                                it.uuid,
                                it.gender
                            )
                            if (isSameGame) {
                                manager.sendMessage(shortcutResult.data!!, "text_room")
                            }
                        }
                    }
                }

                "shieldAllUser" -> {
                    val shieldResult: MgsResult<MgsShieldUserRequest>? = try {
                        GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, object : TypeToken<MgsResult<MgsShieldUserRequest>>(){}.type)
                    } catch (exception: Exception) {
                        Logger2.log.e(exception)
                        null
                    }
                    if (isSameGame && shieldResult != null && shieldResult.data != null) {
                        // isOpen is both remembered in privateChatEnabled and passed to
                        // updateAllMembersChat.
                        manager.privateChatEnabled = shieldResult.data!!.isOpen
                        manager.updateAllMembersChat(shieldResult.data!!.isOpen)
                    }
                }

                "shieldUser" -> {
                    val userResult: MgsResult<MgsShieldUserRequest>? = try {
                        GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, object : TypeToken<MgsResult<MgsShieldUserRequest>>(){}.type)
                    } catch (exception: Exception) {
                        Logger2.log.e(exception)
                        null
                    }
                    if (userResult != null && isSameGame) {
                        // The request names the user by openid, but setMemberCanChat takes a uuid,
                        // so the member list translates one into the other; an unknown openid
                        // changes nothing.
                        val target = manager.getMemberList()?.find {
                            it.openId == userResult.data?.openid
                        }
                        userResult.data?.let { target?.let { member ->
                            manager.setMemberCanChat(member.uuid, it.isOpen)
                        }}
                    }
                }
            }
        }
    }

    /**
     * Only "unit_member_update" is handled. Its content must carry msgType, unitIdFromCp and
     * timestamp, and the whole raw payload is passed on so that handleUnitMessage can parse it
     * again with the type that fits msgType.
     */
    @Subscribe
    fun onEvent(mgsRoomCmdEvent: MgsRoomNotificationEvent) {
        Logger2.log.i("mgs_message_MgsRoomNotificationEvent: ${mgsRoomCmdEvent.json}")
        if (mgsRoomCmdEvent.json == null) return
        val groupId = mgsRoomCmdEvent.groupID
        val eventType = mgsRoomCmdEvent.type
        val payload = mgsRoomCmdEvent.json
        // A payload that is not an object, or a field of the wrong kind, throws from asJsonObject,
        // asString or asLong; runCatching turns that into a log line.
        kotlin.runCatching {
            when (eventType) {
                "unit_member_update" -> {
                    val root = GsonHolder.gson.fromJson(payload, JsonElement::class.java)?.asJsonObject
                    val content = root?.get("content")?.asJsonObject
                    content?.get("msgType")?.asString?.let { msgType ->
                        content["unitIdFromCp"]?.asString?.let { unitId ->
                            content["timestamp"]?.let {
                                handleUnitMessage(
                                        it.asLong,
                                        unitId,
                                        msgType,
                                        payload,
                                )
                            }
                        }
                    }
                }
            }
        }.onFailure {
            Logger2.log.d("mgs_disPatchGroupNotification ${it.message}")
        }
    }

    /**
     * Room commands carry no timestamp here, so they are applied as they arrive, with no ordering
     * check.
     */
    @Subscribe
    fun onEvent(mgsRoomCmdEvent: MgsRoomCmdEvent) {
        Logger2.log.i("mgs_message_mgsRoomCmdEvent: ${mgsRoomCmdEvent.json}")
        if (mgsRoomCmdEvent.json == null) return
        val eventType = mgsRoomCmdEvent.type
        val payload = mgsRoomCmdEvent.json
        when (eventType) {
            "unit_destroy" -> {
                val destroy : CMDUnitDestroy? = try {
                    GsonHolder.gson.fromJson(payload, object : TypeToken<CMDUnitDestroy>(){}.type)
                } catch (exception: Exception) {
                    Logger2.log.e(exception)
                    null
                }
                // Only the destruction of the room the session currently holds is acted on; a
                // matching parent room id is not enough.
                if (destroy != null && roomManager.roomInfo?.roomId == destroy.content?.unitIdFromCp) {
                    val unitId = destroy.content?.unitIdFromCp.orEmpty()
                    val gameId = roomManager.gameId
                    val packageName = MgsState.mgsKv.getPackageNameByGameId(gameId)
                    // The game is told about the destruction only when its package is known, but
                    // the session leaves the room with reason 2 in either case.
                    if (packageName != null) {
                        Logger2.log.tag("LeoWnNotifyEvent")
                        Logger2.log.d("destroyRoomEvent --> packageName: $packageName, gameId: $gameId, roomIdFromCp: $unitId")
                        val params = JSONObject().apply {
                            put("roomIdFromCp", unitId)
                        }.toString()
                        GameEventReporter.sendEvent(packageName, "destroyRoomEvent", params)
                    }
                    Logger2.log.d("mgs_audio UNIT_DESTROY")
                    roomManager.leaveRoom(2)
                }
            }

            "update_friend" -> {
                Logger2.log.d("好友关系变更 %s", payload)
                val relation : CMDFriendRelationUpdate? = try {
                    GsonHolder.gson.fromJson(payload, object : TypeToken<CMDFriendRelationUpdate>(){}.type)
                } catch (exception: Exception) {
                    Logger2.log.e(exception)
                    null
                }
                if (relation != null) {
                    Logger2.log.d("好友关系变更---- %s", relation.content.uuid)
                    val friend = relation.content
                    var updated: Member? = null
                    // map is used only for its side effect: matching members are changed in place,
                    // and the mapped list is discarded.
                    roomManager.getMemberList()?.map {
                        if (it.uuid == friend.uuid) {
                            // relation becomes "2" only when bothFriend is exactly true; false and
                            // null both give "0".
                            it.relation = if (friend.bothFriend == true) "2" else "0"
                            it.tags = friend.tags
                            updated = it
                        }
                        it
                    }
                    // If several entries share the uuid, only the last one is reported, through
                    // onMemberJoin.
                    updated?.let {
                        roomManager.listeners.forEach { listener -> listener.onMemberJoin(it) }
                    }
                }
            }

            "unit_info_update" -> {
                val update : CMDDataUnitInfoUpdate? = try {
                    GsonHolder.gson.fromJson(payload, object : TypeToken<CMDDataUnitInfoUpdate>(){}.type)
                } catch (exception: Exception) {
                    Logger2.log.e(exception)
                    null
                }
                val content = update?.content
                val currentRoom = roomManager.roomInfo
                // The update is applied when its unit is the current room or its parent, and the
                // state is then written to both; a missing state becomes 0.
                if (currentRoom?.roomId != content?.unitIdFromCp && currentRoom?.parentRoomInfo?.roomId != content?.unitIdFromCp) return
                currentRoom?.roomState = content?.state ?: 0
                currentRoom?.parentRoomInfo?.roomState = content?.state ?: 0
            }
        }
    }

    /**
     * For each id in uuids, finds the member whose openId matches and adds or removes it according
     * to isJoin, through updateMemberInRoom when isRoomMember is set and through updateMember
     * otherwise. An id with no match is skipped, and a null members list ends the loop at the
     * first id. It locks the same instance monitor as the sync_member block, and JVM monitors are
     * reentrant, so the nested call does not block.
     */
    @Synchronized
    fun applyMemberChanges(
        members: ArrayList<Member>?,
        uuids: ArrayList<String>,
        isRoomMember: Boolean,
        isJoin: Boolean,
    ) {
        if (uuids.isNotEmpty()) {
            for (uuid in uuids) {
                val member = members?.filter {
                    it.openId == uuid
                }?.getOrNull(0) ?: if (members == null) break else continue
                if (isRoomMember) roomManager.updateMemberInRoom(
                    member,
                    isJoin
                ) else roomManager.updateMember(member, isJoin)
            }
        }
    }

    /**
     * Applies one unit member notification: it drops anything older than the last applied
     * timestamp or naming neither the current room nor its parent, then dispatches on msgType.
     * Example: with lastUpdateTime at 100, a timestamp of 90 is ignored, while 100 or 120 pass.
     */
    fun handleUnitMessage(
        timestamp: Long,
        roomIdFromCp: String,
        msgType: String,
        json: String?,
    ) {
        val currentRoom = roomManager.roomInfo
        // Notifications older than the last handled one are ignored
        if (roomManager.lastUpdateTime > timestamp) return
        // The timestamp is stored before the room check, so a newer notice for another room still
        // raises the bar for later ones.
        roomManager.lastUpdateTime = timestamp
        // This check compares roomIdFromCp fields, while the sync branch below compares against
        // roomId.
        if (!(currentRoom?.roomIdFromCp == roomIdFromCp || currentRoom?.parentRoomInfo?.roomIdFromCp == roomIdFromCp)) return
        when (msgType) {
            "leave_room", "leave_team" -> {
                val update: CMDDataUnitMemberUpdate? = try {
                    GsonHolder.gson.fromJson(json, object : TypeToken<CMDDataUnitMemberUpdate>(){}.type)
                } catch (exception: Exception) {
                    Logger2.log.e(exception)
                    null
                }
                update?.content?.openUserInfoVO?.let { member ->
                    val sameRoom = roomManager.updateMember(member, false)
                    // When the current unit sits inside a parent room, the parent's member list
                    // gets the same change.
                    if (currentRoom?.parentRoomInfo != null) {
                        roomManager.updateParentMember(member, false)
                    }
                    if (sameRoom) {
                        // The chat side hears about the leave only when updateMember returned
                        // true.
                        roomManager.onMemberChatChanged(member, false)
                    }
                }
            }

            "sync_member" -> {
                val sync: CMDDataUnitMemberListSync? = try {
                    GsonHolder.gson.fromJson(json, object : TypeToken<CMDDataUnitMemberListSync>(){}.type)
                } catch (exception: Exception) {
                    Logger2.log.e(exception)
                    null
                }
                val syncContent = sync?.content
                // The lock keeps two syncs from interleaving the read of a member list with the
                // add and remove calls made from it.
                synchronized(this@RoomEventHandler) {
                    val room = roomManager.roomInfo
                    if (room?.roomId != roomIdFromCp &&
                        room?.parentRoomInfo?.roomId != roomIdFromCp) return

                    var currentUnit = true
                    // Chooses the list to diff and how to apply changes. With no parent, the
                    // room's own list is used through updateMemberInRoom. With a parent and a sync
                    // for the current unit, the current list is used through updateMember.
                    // Otherwise the parent's list is used through updateMemberInRoom.
                    val members = if (room?.parentRoomInfo == null) {
                        room?.memberList
                    } else if (room.roomId == roomIdFromCp) {
                        currentUnit = false
                        room.memberList
                    } else {
                        room.parentRoomInfo?.memberList
                    }

                    @Suppress("UNCHECKED_CAST")
                    val existing = ArrayList(members?.map { it.openId } ?: emptyList())
                    val incoming = syncContent?.openUserInfoVOList
                        ?.map { member -> member.openId }
                        ?: emptyList()
                    // Set difference on openIds: with existing [a, b, c] and incoming [b, c, d],
                    // joined becomes [d] and existing shrinks to [a], so a is removed, d is added,
                    // and b and c are untouched.
                    val joined = ArrayList(incoming).apply { removeAll(existing) }
                    existing.removeAll(incoming)
                    // Leavers are looked up in a copy of the old list and joiners in the incoming
                    // list, because each id resolves only in the list it came from.
                    applyMemberChanges(members?.let { ArrayList(it) }, existing, currentUnit, false)
                    applyMemberChanges(syncContent?.openUserInfoVOList, joined, currentUnit, true)
                }
            }

            "join_room", "join_team" -> {
                val update: CMDDataUnitMemberUpdate? = try {
                    GsonHolder.gson.fromJson(json, object : TypeToken<CMDDataUnitMemberUpdate>(){}.type)
                } catch (exception: Exception) {
                    Logger2.log.e(exception)
                    null
                }
                update?.content?.openUserInfoVO?.let { member ->
                    // The current user's own join is not handled here
                    if (MgsState.mgsKv.mmkv.getString("key_uuid", "") != member.uuid) {
                        val isSameRoom = roomManager.updateMember(member, true)
                        if (currentRoom?.parentRoomInfo != null) {
                            roomManager.updateParentMember(member, true)
                        }
                        if (isSameRoom) {
                            roomManager.onMemberChatChanged(member, true)
                            // These returns leave handleUnitMessage entirely, so a member who is
                            // not a friend, or a room without a roomChatId, ends processing after
                            // the member update.
                            val friend = FriendBiz.friendsFlow.value.find {
                                it.uuid == member.uuid
                            } ?: return
                            // The listeners are reached through chatRoomHelper's own roomManager
                            // reference rather than through this handler's session.
                            val helper = roomManager.chatRoomHelper
                            val roomId = helper.roomManager.roomInfo?.roomChatId ?: return
                            for (listener in helper.roomManager.listeners) {
                                listener.onFriendMessage(roomId, friend)
                            }
                        }
                    }
                }
            }
        }
    }
}
