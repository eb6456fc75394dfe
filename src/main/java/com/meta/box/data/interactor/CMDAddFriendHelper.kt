package com.meta.box.data.interactor

import app.ad.stub.RoomRegistry
import mgs.event.MgsState

/**
 * Used by its one caller,
 * MgsInteractor.sendInviteRequest: it looks up the invited player [openId] among the members of the
 * room of the game [packageName] and hands the player's nickname to [onFound]; a player not in the
 * room is not invited. From IM ([fromIm]) the id is a uuid, from a room it is the openId.
 */
object CMDAddFriendHelper {
    fun checkFriend(openId: String, fromIm: Boolean, packageName: String, onFound: (String) -> Unit) {
        val members = RoomRegistry.rooms.entries
            .firstOrNull { MgsState.mgsKv.getPackageNameByGameId(it.key) == packageName }
            ?.value?.getMemberList() ?: return
        val member = members.firstOrNull { if (fromIm) it.uuid == openId else it.openId == openId } ?: return
        onFound(member.nickname)
    }
}
