/*
 * Message payload with mutable fields, where extra and type both default to the text-message type
 * and the companion holds the other type strings.
 */
package com.meta.biz.mgs.data.model

data class ImContent(
    var imUser: ImUser? = null,
    var content: String? = null,
    var extra: String? = TYPE_TEXT_MESSAGE,
    var type: String? = TYPE_TEXT_MESSAGE
) {

    companion object{
        val TYPE_TEXT_MESSAGE = "text_room"
        val TYPE_JION_ROOM = "join_room"
        val TYPE_LEAVE_ROOM = "quit_room"
        val TYPE_UNSUPPORT = "unsupport_room"
        val TYPE_INFORMATION = "information_room"
    }

}
