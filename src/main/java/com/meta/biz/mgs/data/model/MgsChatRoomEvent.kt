/*
 * Chat room event made of a type string and optional, mutable string data.
 */
package com.meta.biz.mgs.data.model

data class MgsChatRoomEvent(

    val eventType: String,

    var data: String? = null,
) {
    /**
     * Known eventType values; the field is a plain String, so nothing limits it to these.
     */
    companion object {
        const val EVENT_TYPE_INFORMATION = "event_type_information"
        const val EVENT_TYPE_CHAT_ROOM = "event_type_chat_room"
        const val EVENT_TYPE_CUSTOM_MESSAGE = "event_type_custom_message"
    }

}
