/*
 * Extends MgsCommonRequest with a room id, a numeric room limit, a name and a list of tags.
 */
package com.meta.biz.mgs.data.model.request

data class MgsCreateRoomRequest(
    val roomIdFromCp: String,
    val roomLimit: Int,
    val roomName: String,
    val roomTags: List<String>,
) : MgsCommonRequest()
