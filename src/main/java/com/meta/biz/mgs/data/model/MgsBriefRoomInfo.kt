/*
 * Serializable room summary whose numeric fields default to 0; only roomState can change after
 * creation.
 */
package com.meta.biz.mgs.data.model

import java.io.Serializable

data class MgsBriefRoomInfo(
    val memberCount: Int = 0,
    val roomIdFromCp: String?,
    val roomLimit: Int = 0,
    val roomName: String?,
    val roomShowNum: String?,
    var roomState: Int = 0,
    val roomTags: List<String>?,
) : Serializable
