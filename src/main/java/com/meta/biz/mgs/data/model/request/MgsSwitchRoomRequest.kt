/*
 * Names both the origin and the target roomIdFromCp for moving between two rooms.
 */
package com.meta.biz.mgs.data.model.request

data class MgsSwitchRoomRequest(
    val originRoomIdFromCp: String,
    val targetRoomIdFromCp: String
) : MgsCommonRequest()
