/*
 * Holds the extra data attached to a room message: the sending user, its text, a message-type
 * string taken from the constants below, an agree-friend flag and a sent flag.
 */
package com.meta.biz.mgs.data.model

data class MGSMessageExtra(
    var imUser: MgsImUser? = null,
    var content: String? = null,
    var type: String? = TYPE_UNSUPPORT,
    var isAgreeFriend:Boolean? = null,
    var isSend: Boolean = false,
    ) {
    companion object {
        /**
         * Default for type, so an extra built without a type counts as unsupported.
         */
        const val TYPE_UNSUPPORT = "unsupport_room"
        const val TYPE_FRIEND_ASK = "friend_ask_room"
        const val TYPE_FRIEND_JOIN_ROOM = "friend_join_room"
        const val TYPE_TEXT_MESSAGE = "text_room"
        const val TYPE_STRANGER_TEXT_MESSAGE = "stranger_text_message"
        const val TYPE_JOIN_ROOM = "join_room"
        const val TYPE_LEAVE_ROOM = "quit_room"
        const val TYPE_INFORMATION = "information_room"
        const val TYPE_RICH_TEXT="rtf_text_room"
    }
}
