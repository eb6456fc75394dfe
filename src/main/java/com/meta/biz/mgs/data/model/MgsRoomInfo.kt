/*
 * Holds room data read by Gson, where the JSON key voiceId fills audioChannelId, and a room may
 * nest a parent room of the same type.
 */
package com.meta.biz.mgs.data.model

import com.google.gson.annotations.SerializedName

data class MgsRoomInfo(
    val canRoomChat: Boolean,
    var memberList: ArrayList<Member>?,
    val roomIdFromCp: String,
    val roomLimit: Int,
    val roomShowNum: String,
    var roomState: Int,
    val roomId: String,
    val roomChatId: String,
    @SerializedName("voiceId")
    val audioChannelId: String,
    val parentRoomInfo: MgsRoomInfo?,
    val roomName: String,
    val roomTags: List<String>?,
    var privateChatSwitch: Boolean,
    val friendWindowSwitch: Boolean,
)
