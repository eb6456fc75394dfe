/*
 * Carries an invite's target package and game, the originating game's details and optional room
 * info as one serializable value.
 */
package com.meta.box.data.model.mgs

import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import java.io.Serializable

data class MgsInviteToMainInfo(
    val toPackageName: String,
    val toGameId: String,
    val roomInfo: MgsBriefRoomInfo?,
    val source: String?,
    val joinMode: Int,
    val fromPackageName: String?,
    val fromGameId: String?,
    val fromTsGame: Boolean,
    val fromUuid : String? = null,
    val categoryId: Int = 5702,
): Serializable
