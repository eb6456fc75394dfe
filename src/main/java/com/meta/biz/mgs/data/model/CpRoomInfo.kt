/*
 * Immutable room record where parentRoomIdFromCp and roomTags may be null and every other field is
 * required.
 */
package com.meta.biz.mgs.data.model

data class CpRoomInfo(
    val roomIdFromCp:String,
    val roomShowNum:String,
    val roomState:Int,
    val roomLimit:Int,
    val parentRoomIdFromCp:String?,
    val roomName:String,
    val roomTags:MutableList<String>?,//房间标签
)
