/*
 * Notifies every mgs listener of a player-info result, flagging whether the player's uuid matches
 * the logged-in account's uuid.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.MetaUserInfo

class MgsUserCardSuspend(
    private val mgsInteractor: MgsInteractor,
    private val result: DataResult<MgsPlayerInfo>,
    private val targetUid: String,
) {
    operator fun invoke() {
        for (any in mgsInteractor.listeners) {
            val data = result.data
            val playerInfo = data

            val info = mgsInteractor.accountInteractor.userInfoData.value as MetaUserInfo?
            val acc = info?.uuid

            val playerUid: String? = result.data?.uuid

            // Both null, such as no user info and no result data, also count as the current
            // player.
            val isCurrentPlayer = acc == playerUid

            any.onPlayerChanged(playerInfo, isCurrentPlayer, targetUid)
        }
    }
}
