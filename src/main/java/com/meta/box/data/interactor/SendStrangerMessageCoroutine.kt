/*
 * Handles the result of a stranger-message send. On success the sent message goes into the current
 * game's chat room, is reported for that room when it has its keys, and an analytics event is
 * tracked; on failure the result message is shown as a toast.
 */
package com.meta.box.data.interactor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.ad.stub.RoomRegistry
import com.meta.box.data.base.DataResult
import app.ixmetro.GameEventReporter
import app.util6.ToastUtil2

private suspend fun sendStrangerMessage(
    result: DataResult<Boolean>,
    mgsInteractor: MgsInteractor,
    source: String,
    content: String,
    senderOpenid: String,
    targetOpenid: String,
    uuid: String,
) {
    // Both checks are needed: a successful result whose data is false or null takes the else
    // branch.
    if (result.isSuccess && result.data == true) {
        val gameId = mgsInteractor.getGameId()
        // With no game id or no room for it, no message is added, but the event below is still
        // tracked.
        if (gameId != null) {
            (RoomRegistry.rooms[gameId]?.let { room ->
                room.buildMessage(
                    senderOpenid,
                    targetOpenid,
                    uuid,
                    content,
                    "stranger_text_message",
                    null
                )
            })?.let { message ->
                RoomRegistry.rooms[gameId]?.let { room ->
                    room.chatRoomHelper.addMessage(message.apply {
                        // mgsMessageExtra may be null, in which case the message is added without
                        // being marked as sent.
                        mgsMessageExtra?.isSend = true
                    })
                    // Reporting needs both the room id from the CP and the cached key; the
                    // non-null assertions below rely on this check.
                    if (room.roomInfo?.roomIdFromCp != null && room.cachedKey != null) {
                        GameEventReporter.sendRoomMessageEvent(
                            message.content ?: "",
                            room.roomInfo?.roomIdFromCp!!,
                            room.cachedKey!!,
                            room.gameId
                        )
                    }
                }
            }
        }
        // Tracked on every successful send, whether or not a room was found.
        EventTracker.trackWithMap(
            EventCatalog.STRANGER_MESSAGE_SEND,
            mapOf("source" to source, "context" to content)
        )
    } else {
        ToastUtil2.showToastIfNotEmpty(result.message)
    }
}
