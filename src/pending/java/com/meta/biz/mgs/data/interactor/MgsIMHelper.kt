/*
 * Turns MgsChatRoomEvent bus events into chat-room calls on MetaCloud. The event's eventType
 * chooses the action, and its data string is decoded from JSON into the matching model: custom or
 * information messages are sent to a chat room, while chat-room events join or leave one. Results
 * come back through MetaCloud callbacks; a failed send is reported by posting MGSSendErrorEvent to
 * the default EventBus, and a successful join can request message history. Event types not matched
 * by the when do nothing.
 */
package com.meta.biz.mgs.data.interactor

import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.metacloud.MetaCloud
import com.ly123.tes.mgs.metacloud.model.Conversation
import com.meta.biz.mgs.data.model.MGSJoinErrorEvent
import com.meta.biz.mgs.data.model.MGSSendErrorEvent
import com.meta.biz.mgs.data.model.MgsChatRoomEvent
import com.meta.biz.mgs.data.model.MgsChatRoomInfo
import com.meta.biz.mgs.data.model.MgsCustomMessage
import kotlinx.coroutines.semaphore.currentProcessName
import mgs.event.MgsState
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import logging.Logger2
import mgsutil.MgsMessageHandler
import json.GsonHolder

object MgsIMHelper {
    /**
     * EventBus calls this on the main thread for each posted MgsChatRoomEvent, so decoding and the
     * MetaCloud calls start from there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MgsChatRoomEvent) {
        Logger2.log(
            "mgs_message_messageEvent receiver  , " +
                    "${messageEvent.data}  ${messageEvent.eventType}" +
                    "    ${MgsState.application?.currentProcessName}"
        )
        when (messageEvent.eventType) {
            "event_type_information", "event_type_custom_message" -> {
                Logger2.log("mgs_send_message_status  ${messageEvent.eventType}")
                // A decode exception is logged and, like a null result, ends handling of this
                // event without sending anything.
                val message: MgsCustomMessage = try {
                    GsonHolder.gson.fromJson<MgsCustomMessage>(
                        messageEvent.data,
                        object : TypeToken<MgsCustomMessage>() {}.type
                    )
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return
                MetaCloud.sendRemoteInformationMessage(
                    message.chatRoomId,
                    MgsState.mgsKv.mmkv.getString("key_uuid", "") ?: "",
                    Conversation.ConversationType.CHATROOM,
                    message.content
                ) { _, success, code, desc ->
                    Logger2.log("mgs_send_message_status  $success${" code: $code, desc: $desc"}")
                    // Only failures are forwarded, carrying the message's game id and chat room
                    // with the code and description from the callback.
                    if (!success) {
                        EventBus.getDefault().post(
                            MGSSendErrorEvent(
                                gameId = message.gameId,
                                chatRoomId = message.chatRoomId,
                                code = code,
                                desc = desc,
                            )
                        )
                    }
                }
            }
            "event_type_chat_room" -> {
                val info: MgsChatRoomInfo = try {
                    GsonHolder.gson.fromJson<MgsChatRoomInfo>(
                        messageEvent.data,
                        object : TypeToken<MgsChatRoomInfo>() {}.type
                    )
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return
                // A false isJoin means leave: the room is quit with no callback.
                if (info.isJoin) {
                    MetaCloud.joinChatRoom(info.chatRoomId, -1) { joined, code, desc ->
                        Logger2.log("mgs_join_status  $joined")
                        if (joined) {
                            val chatRoomId = info.chatRoomId
                            val count = info.count
                            // History is fetched only for a positive count; for example, count 5
                            // requests 5 messages with a null timestamp, while 0 skips the
                            // request, and MgsMessageHandler receives the result.
                            if (count > 0) {
                                MetaCloud.getRemoteHistoryMessages(
                                    chatRoomId = chatRoomId,
                                    conversationType = Conversation.ConversationType.CHATROOM,
                                    timestamp = null,
                                    count = count,
                                    callback = MgsMessageHandler()
                                )
                            }
                        } else {
                            EventBus.getDefault()
                                .f(
                                    MGSJoinErrorEvent(
                                        gameId = info.gameId,
                                        chatRoomId = info.chatRoomId,
                                        code = code,
                                        desc = desc
                                    )
                                )
                        }
                    }
                } else {
                    MetaCloud.quitChatRoom(info.chatRoomId)
                }
            }
        }
    }
}
