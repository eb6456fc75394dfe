/*
 * Builds a CpRoomInfo from a room, keeping the parent only as its id and copying tags into a new
 * mutable list.
 */
package com.meta.biz.mgs.data.model

fun MgsRoomInfo.createCpRoomInfo(): CpRoomInfo {
    return CpRoomInfo(
        roomIdFromCp = roomIdFromCp,
        roomShowNum = roomShowNum,
        roomState = roomState,
        roomLimit = roomLimit,
        parentRoomIdFromCp = parentRoomInfo?.roomIdFromCp,
        roomName = roomName,
        roomTags = roomTags?.toMutableList(),
    )
}
