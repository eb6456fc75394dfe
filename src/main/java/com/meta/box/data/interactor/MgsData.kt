package com.meta.box.data.interactor

import android.content.Context
import com.meta.biz.mgs.data.model.MGSGameType
import com.meta.biz.mgs.data.model.MgsRoomInfo
import org.koin.core.context.GlobalContext

/**
 * Read by its one caller,
 * MgsFloatMessageTabRoom, as MgsInteractor.mgsData: the running MGS game [gameId],
 * whether it is played in a room, and that room.
 */
class MgsData(
    val gameId: String,
    val roomInfo: MgsRoomInfo?,
) {
    val gameType: MGSGameType
        get() = if (roomInfo != null) MGSGameType.MGSRoomGame else MGSGameType.MGSNormalGame

    /**
     * The room keeps no owner field, so the owner is taken to be the room's first member
     * (the player who opened it). [context] is the caller's; the signed-in user comes from Koin.
     */
    fun isRoomOwner(context: Context): Boolean {
        val owner = (roomInfo?.parentRoomInfo ?: roomInfo)?.memberList?.firstOrNull() ?: return false
        return GlobalContext.get().get<AccountInteractor>().isCurrentUser(owner.uuid)
    }
}
