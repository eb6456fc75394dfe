/*
 * Extends MgsCommonRequest with only the roomIdFromCp string.
 */
package com.meta.biz.mgs.data.model.request

data class MgsJoinRoomRequest(
    val roomIdFromCp: String,
) : MgsCommonRequest()
