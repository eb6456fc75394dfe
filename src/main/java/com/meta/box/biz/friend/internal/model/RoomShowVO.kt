/*
 * Display data for a game room: identifiers, name, state, occupancy, tags and password flag, all
 * nullable.
 */
package com.meta.box.biz.friend.internal.model

data class RoomShowVO(
    val roomIdFromCp: String?,
    val roomShowNum: String?,
    val roomName: String?,
    val roomState: Int?,
    val memberCount: Int?,
    val roomLimit: Int?,
    val roomTags: List<String>?,
    val hasPassword: Boolean?
)
