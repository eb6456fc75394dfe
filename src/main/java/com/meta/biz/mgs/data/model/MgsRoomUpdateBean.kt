/*
 * Holds an optional name, state and unit id for a room.
 */
package com.meta.biz.mgs.data.model

data class MgsRoomUpdateBean(
    val name: String?,
    val state: Int?,
    val unitIdFromCp: String?
)
