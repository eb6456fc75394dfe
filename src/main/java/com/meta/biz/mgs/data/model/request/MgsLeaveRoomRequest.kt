/*
 * Carries the roomIdFromCp of the room to leave, extending MgsCommonRequest.
 */
package com.meta.biz.mgs.data.model.request

data class MgsLeaveRoomRequest(val roomIdFromCp: String) : MgsCommonRequest()
