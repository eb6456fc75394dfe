/*
 * Mutable record of how a game room is being joined, marked Serializable for Java object
 * serialization.
 */
package com.meta.biz.mgs.data.model

import java.io.Serializable

data class MgsRoomCacheInfo(
    var joinMode: Int,
    var mgsCpRead: Boolean = false,
    var gamePackageName: String,
    var gameId: String,
    var roomInfo: MgsBriefRoomInfo?,
    var source: String?,
    var inviteOpenId: String?
) : Serializable
