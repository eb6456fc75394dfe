/*
 * Has the same shape as MgsLeaveRoomRequest: one roomIdFromCp string over MgsCommonRequest.
 */
package com.meta.biz.mgs.data.model.request

data class MgsTeamRequest(val roomIdFromCp: String) : MgsCommonRequest()
