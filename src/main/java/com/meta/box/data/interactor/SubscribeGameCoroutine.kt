/*
 * Handles a subscription result for one game and drops failures and null data. Otherwise it sets
 * the preloader's live data to true and emits the game id to the preload channel and the status
 * flow.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.SubscribeResult

class SubscribeGameCoroutine(
    private val repository: SubscribedGamePreloader,
    private val gameId: Long
) {
    suspend fun invoke(it: DataResult<Any?>) {
        if (!it.isSuccess) return
        if (it.data != null) {
            repository.netTypeLiveData.value = true
            // If data is not a SubscribeResult, the cast gives null, but the triple is still
            // emitted.
            repository.preloadChannel.emit(Triple(gameId, true, it.data as? SubscribeResult))
            repository.statusFlow.emit(Triple(gameId, true, it.data as? SubscribeResult))
        }
    }
}
