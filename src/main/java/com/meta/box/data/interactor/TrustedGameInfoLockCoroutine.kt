/*
 * Returns the data of the first result from the game-info flow, or null if the flow emits nothing
 * or that result has no data.
 */
package com.meta.box.data.interactor

import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.flow.firstOrNull

class TrustedGameInfoLockCoroutine(
    private val interactor: TrustGameInfoInteractor,
    private val timeoutMillis: Long,
) {

    suspend fun lock(): MetaAppInfoEntity? {
        return interactor.api.getGameInfoByIdFlow(timeoutMillis)
            .firstOrNull()
            ?.data
    }
}
