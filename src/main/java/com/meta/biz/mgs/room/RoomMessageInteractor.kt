/*
 * Turns incoming messaging events into MGSMessage objects for the current room and hands them to
 * the room's message holder and listeners. Registering with CpEventBus in init means the two
 * onEvent handlers receive single MgsMessageEvent and batched MgsMessageListEvent events. Both
 * handlers run each event through dispatchMessage, which filters by conversation type, room chat
 * id and message kind, then decodes the nested JSON. Chat-room messages come back as MGSMessage,
 * while private stranger messages are forwarded to the game as an event and yield null.
 */
package com.meta.biz.mgs.room

import app.elvotec.CpEventBus
import com.ly123.tes.mgs.metacloud.message.InformationNotificationMessage
import com.ly123.tes.mgs.metacloud.message.StrangerMessage
import com.ly123.tes.mgs.metacloud.message.TextMessage
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.ly123.tes.mgs.metacloud.model.Message
import com.meta.biz.mgs.data.model.CMDPrivateMessage
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MGSMessageExtra
import com.meta.biz.mgs.data.model.MgsMessageEvent
import com.meta.biz.mgs.data.model.MgsMessageListEvent
import com.meta.biz.mgs.data.model.StrangerMessageExtra
import mgs.event.MgsState
import org.greenrobot.eventbus.Subscribe
import json.GsonHolder
import com.meta.box.util.GsonUtil
import kotlinx.coroutines.launch
import logging.Logger2
import org.json.JSONObject
import app.ixmetro.GameEventReporter
import app.ixmetro.receiveRoomMessage
import app.ad.stub.RoomMessageHolder
import app.ad.stub.RoomRegistry
import app.ad.stub.RoomSession
import kotlinx.coroutines.semaphore.CommentUiHelper

/**
 * messageManager exposes its own roomManager, and the event handlers use that one rather than the
 * roomManager passed here, which only dispatchMessage uses.
 */
class RoomMessageInteractor(
    val messageManager: RoomMessageHolder,
    val roomManager: RoomSession
) {

    init {
        CpEventBus.register(this)
    }

    /**
     * Returns the message to display, or null when the event belongs to another room, fails to
     * parse, or is handled by forwarding. Work happens only outside the main process, so in the
     * main process, or when no application is set, the result is always null.
     */
    fun dispatchMessage(event: MgsMessageEvent): MGSMessage? {
        val application = MgsState.application ?: return null
        if (!CommentUiHelper.isMainProcess(application)) {
            when (event.conversationType) {
                Conversation.ConversationType.CHATROOM -> {
                    // Chat-room traffic for any chat id other than the current room's is dropped.
                    if (event.targetId != roomManager.roomInfo?.roomChatId) return null
                    // A CMD custom message carries a JSON MGSMessage inside the message field of
                    // an InformationNotificationMessage, so the data is parsed twice, and a
                    // failure at either step yields null.
                    if (event.type == "event_type_custom_message" && event.messageType == Message.MessageType.CMD) {
                        val text = GsonUtil.gsonSafeParse<InformationNotificationMessage>(event.data)
                            ?: return null
                        return GsonUtil.gsonSafeParse<MGSMessage>(text.message)
                    }
                    // The notice text is used both as the message and inside an MGSMessageExtra
                    // tagged "information_room".
                    if (event.type == "event_type_information" && event.messageType == Message.MessageType.INFORMATION) {
                        val text = GsonUtil.gsonSafeParse<InformationNotificationMessage>(event.data)
                            ?: return null
                        return MGSMessage(
                            text.message,
                            MGSMessageExtra(null, text.message, "information_room")
                        )
                    }
                    // A text custom message holds the serialized MGSMessage in
                    // TextMessage.content.
                    if (event.type == "event_type_custom_message" && event.messageType == Message.MessageType.TXT) {
                        val text = GsonUtil.gsonSafeParse<TextMessage>(event.data) ?: return null
                        return GsonUtil.gsonSafeParse<MGSMessage>(text.content)
                    }
                    return null
                }

                else -> {
                    // Outside chat rooms only private custom messages count. Their payload is
                    // three JSON layers deep: StrangerMessage, then CMDPrivateMessage in its data,
                    // then StrangerMessageExtra in the content's extra. A failure at any layer
                    // returns null.
                    if (event.messageType == Message.MessageType.CUSTOM_PRIVATE) {
                        val privateData = event.data?.let {
                            GsonUtil.gsonSafeParse<StrangerMessage>(it)
                        } ?: return null
                        val message = GsonUtil.gsonSafeParse<CMDPrivateMessage>(privateData.data)
                            ?: return null
                        val extraCurrent =
                            GsonUtil.gsonSafeParse<StrangerMessageExtra>(message.content?.extra)
                                ?: return null
                        // The message must belong to this session's game and then to its chat
                        // room, and the chat-id comparison is case-sensitive.
                        if (extraCurrent.roomInfo.gameId != roomManager.gameId) return null
                        if (extraCurrent.roomInfo?.rooChatId.equals(roomManager.roomInfo?.roomChatId, ignoreCase = false)) {
                            val currentMessage = message.content ?: return null
                            // The message is built as a stranger text from the sender named in the
                            // extra, and it is only stored and forwarded below, never returned.
                            val newMessage = roomManager.buildMessage(
                                fromName = extraCurrent.userInfo.name,
                                fromAvatar = extraCurrent.userInfo.avatar,
                                fromUuid = currentMessage.fromUuid,
                                message = currentMessage.content,
                                messageType = "stranger_text_message",
                                imUser = null
                            )
                            // The sender is looked up by uuid among the game's members, and an
                            // unknown sender stops any forwarding.
                            val fromMember =
                                RoomRegistry.getMembers(roomManager.gameId)
                                    ?.firstOrNull { it.uuid == currentMessage.fromUuid }
                            val currentGameSession = RoomRegistry.rooms[roomManager.gameId]
                            // Forward the private message to the game only for permitted members
                            if (fromMember != null && currentGameSession?.chatPermissions?.get(
                                    fromMember.uuid
                                ) == true && currentGameSession.privateChatEnabled && MgsState.isConnected
                            ) {
                                // The message is marked as received rather than sent before it
                                // goes into the session's chat history.
                                newMessage.mgsMessageExtra?.isSend = false
                                fromMember.uuid?.let {
                                    val chatRoomHelper = currentGameSession.chatRoomHelper
                                    chatRoomHelper.addMessage(newMessage)
                                    // The game is notified only when the room has a roomIdFromCp;
                                    // that id, the text and the sender's openId make up the JSON
                                    // event body.
                                    currentGameSession.roomInfo?.let { roomInfo ->
                                        roomInfo.roomIdFromCp?.let {
                                            val msg = newMessage.content ?: ""
                                            val gameId = currentGameSession.gameId
                                            // With no package recorded for the game the whole
                                            // function returns early, after the message has
                                            // already been added to the chat history.
                                            val packageName =
                                                MgsState.mgsKv.getPackageNameByGameId(gameId)
                                                    ?: return null
                                            Logger2.instance.tag("LeoWnNotifyEvent")
                                            Logger2.instance.d(
                                                "sendRoomMessageEvent --> packageName: $packageName, gameId: $gameId, message: $msg, roomIdFromCp: $it"
                                            )
                                            val joRoot = JSONObject()
                                            joRoot.put("message", msg)
                                            joRoot.put("roomIdFromCp", it)
                                            joRoot.put("toOpenid", fromMember.openId)
                                            val envBundle = joRoot.toString()
                                            // The JSON is sent as a string to the game's package
                                            // under the event name receivePrivateMessageEvent.
                                            GameEventReporter.sendEvent(
                                                packageName,
                                                "receivePrivateMessageEvent",
                                                envBundle
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Private messages never produce a displayable result, even when they were
                    // forwarded.
                    return null
                }
            }
        }
        return null
    }

    /**
     * Each event is decoded first, and whatever its kind, a non-null result is appended to
     * messageManager at the end.
     */
    @Subscribe
    fun onEvent(messageEvent: MgsMessageEvent) {
        val currentProcess = CommentUiHelper.readCmdlineProcessName()
        Logger2.instance.i("mgs_message_messageEvent: $currentProcess  ${messageEvent.type} ---> ${messageEvent.data}")
        val messageData = dispatchMessage(messageEvent)
        // For chat-room CMD messages the game is also told about the message, but only when the
        // sender's imUser id, the room chat id and the game's package are all known.
        if (messageEvent.type == "event_type_custom_message" && messageEvent.messageType == Message.MessageType.CMD) {
            val to = messageData?.content
            if (messageData != null && to != null) {
                val id = messageData.mgsMessageExtra?.imUser?.id
                // This reads messageManager.roomManager, not the roomManager field that
                // dispatchMessage checks against.
                val roomChatId = messageManager.roomManager.roomInfo?.roomChatId
                if (id != null && roomChatId != null) {
                    val gameId = messageManager.roomManager.gameId
                    val packageName = MgsState.mgsKv.getPackageNameByGameId(gameId)
                    if (packageName != null) {
                        Logger2.instance.tag("LeoWnNotifyEvent")
                        Logger2.instance.d(
                            "receiveRoomMessageEvent --> packageName: $packageName, gameId: $gameId, message: $to, roomIdFromCp: $roomChatId"
                        )
                        // The report runs in a coroutine launched on GameEventReporter, so the
                        // handler goes on to add the message without waiting for it.
                        GameEventReporter.launch {
                            id.receiveRoomMessage(gameId, packageName, to, roomChatId)
                        }
                    }
                }
            }

        }
        messageData?.let { messageManager.addMessage(it) }
    }

    /**
     * A batch either delivers messages after a successful join or, when the join did not succeed,
     * tells the listeners they were kicked.
     */
    @Subscribe
    fun onEvent(messageList: MgsMessageListEvent) {
        if (messageList.isJoinSuccess) {
            val members = arrayListOf<MGSMessage>()
            messageList.list?.forEach {
                dispatchMessage(it)?.let {
                    members.add(it)
                }
            }
            if (members.isNotEmpty()) {
                // If the value is null, a new empty list is started.
                val currentMembers = messageManager.messages.value as? MutableList ?: mutableListOf<MGSMessage>()
                // The batch goes in front of the existing messages; for example, existing [c] plus
                // batch [a, b] becomes [a, b, c].
                currentMembers.addAll(0, members)
                messageManager.messages.value = currentMembers
                // Listeners receive only the newly decoded messages, not the whole list.
                messageManager.roomManager.listeners.forEach {
                    it.onMembersChanged(members)
                }
            }
        } else {
            messageManager.roomManager.listeners.forEach {
                // With no current room chat id, every listener is skipped rather than given null.
                it.onKicked(messageManager.roomManager.roomInfo?.roomChatId ?: return@forEach)
            }
        }
    }

}
