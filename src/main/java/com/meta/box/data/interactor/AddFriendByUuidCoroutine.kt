/*
 * Calls FriendBiz.searchFriends for the uuid with a reason built from the current game's name,
 * then notifies every listener of the outcome. A logged-out user gets only a login notice, and no
 * call is made. When the call succeeds with data true, room members matching the uuid get relation
 * "1" and are re-announced to the room's listeners via onMemberJoin.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.Member
import com.meta.box.R
import app.friend.FriendBiz
import app.mgs.listener.MgsRoomCallback
import app.ad.stub.RoomSession
import app.ad.stub.RoomRegistry

internal suspend fun MgsInteractor.addFriendByUuid(
    uuid: String,
) {
    if (!accountInteractor.isLoggedIn()) {
        for (listener in listeners) {
            listener.onNoticeChanged("登录后即可加好友", false)
        }
        return
    }

    // With no application the reason is an empty string, and a missing game name still yields the
    // resource text.
    val gameName = application?.let {
        val gameName = gameInfo?.displayName ?: ""
        it.getString(R.string.add_friend_reason_from_game, gameName)
    } ?: ""
    val result = FriendBiz.searchFriends(uuid, null, gameName)
    if (result.isSuccess && result.data == true) {
        val gameId: String? = getGameId()
        if (gameId != null) {
            val state: RoomSession? = RoomRegistry.rooms[gameId]
            if (state != null) {
                val memberList: List<Member> = state.roomInfo?.memberList ?: emptyList()
                memberList.forEach {
                    if (it.uuid == uuid) {
                        it.relation = "1"
                        state.listeners.forEach { l ->
                            l.onMemberJoin(it)
                        }
                    }
                }
            }
        }
    }
    // 通知监听者
    for (listener in listeners) {
        // A null exception message becomes an empty string, and null data counts as false.
        listener.onNoticeChanged(result.exception?.message ?: "", result.data ?: false)
    }
}
