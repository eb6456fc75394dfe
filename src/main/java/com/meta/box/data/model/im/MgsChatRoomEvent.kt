/*
 * Chat-room event tagged by a string type, with an optional mutable payload that defaults to null.
 */
package com.meta.box.data.model.im

data class MgsChatRoomEvent(
    val eventType: String,
    var data: String? = null
) {
    /**
     * Known values for eventType; the constructor does not restrict it to these.
     */
    companion object {
        /*消息通知*/
        const val EVENT_TYPE_INFORMATION = "event_type_information"

        /*聊天室消息*/
        const val EVENT_TYPE_CHAT_ROOM = "event_type_chat_room"

        /*自定义聊天室消息*/
        const val EVENT_TYPE_CUSTOM_MESSAGE = "event_type_custom_message"
    }
}
