/*
 * Mutable pair of a chat-room id and whether it is joined.
 */
package com.meta.box.data.model.im

data class MgsChatRoomInfo(
    var chatRoomId: String,
    var isJoin: Boolean
)
