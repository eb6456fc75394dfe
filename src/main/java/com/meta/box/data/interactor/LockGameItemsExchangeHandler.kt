/*
 * Stores in MMKV whether the first lock-game-items-exchange controller config result is hit, as a
 * callback on controller config results.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.controller.ControllerConfigResult

class LockGameItemsExchangeHandler(
    private val owner: UserPrivilegeInteractor
) : (ControllerConfigResult) -> Unit {
    override fun invoke(result: ControllerConfigResult) {
        val hitEntity = result.key_lock_game_items_exchange
            ?.results
            ?.firstOrNull()
        // Missing config, missing or empty results, or isHit other than 1 all store false.
        val isEnterPath = hitEntity != null && hitEntity.isHit == 1
        owner.metaKV.userZalsaRexKV.metaAppMmkv.putBoolean("is_lock_game_internal_entrance", isEnterPath)
    }
}
