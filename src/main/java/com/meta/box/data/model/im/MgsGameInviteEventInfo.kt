/*
 * Serializable game invite holding brief room info, the invited game's details and another user's
 * uuid.
 */
package com.meta.box.data.model.im

import com.meta.biz.mgs.data.model.MgsBriefRoomInfo
import java.io.Serializable

data class MgsGameInviteEventInfo(
    val roomInfo: MgsBriefRoomInfo,
    val gameInfo: MgsInviteTalvoDorInfo,
    val otherUuid: String
) : Serializable
