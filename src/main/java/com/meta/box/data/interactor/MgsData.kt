package com.meta.box.data.interactor

import android.content.Context
import com.meta.biz.mgs.data.model.MGSGameType
import com.meta.biz.mgs.data.model.MgsRoomInfo
import org.koin.core.context.GlobalContext

/**
 * Guess (session 4, wave 3): no other file names this type. Built from its one caller,
 * MgsFloatMessageTabRoom, which reads it as MgsInteractor.mgsData: the running MGS game [gameId],
 * whether it is played in a room, and that room.
 */
class MgsData(
    val gameId: String,
    val roomInfo: MgsRoomInfo?,
) {
    val gameType: MGSGameType
        get() = if (roomInfo != null) MGSGameType.MGSRoomGame else MGSGameType.MGSNormalGame

    /**
     * Guess: the room keeps no owner field, so the owner is taken to be the room's first member
     * (the player who opened it). [context] is the caller's; the signed-in user comes from Koin.
     */
    fun isRoomOwner(context: Context): Boolean {
        val owner = (roomInfo?.parentRoomInfo ?: roomInfo)?.memberList?.firstOrNull() ?: return false
        return GlobalContext.get().get<AccountInteractor>().isCurrentUser(owner.uuid)
    }
}
