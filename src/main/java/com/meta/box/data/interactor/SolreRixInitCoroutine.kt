/*
 * Collects the game-id flow from SolreRixInteractor and logs, for each emission, the interactor's
 * pendingQuery and the size of multiGameList. The emitted pair itself is not logged.
 */
package com.meta.box.data.interactor

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class SolreRixInitCoroutine(private val solreRixInteractor: SolreRixInteractor) {
    suspend fun invoke() {
        // collect suspends until the game-id flow completes, so invoke does not return before
        // then.
        solreRixInteractor.getAllGameIds().collect(SolreRixGameIdsCoroutine(solreRixInteractor))
    }

    class SolreRixGameIdsCoroutine(private val solreRixInteractor: SolreRixInteractor) : FlowCollector<Pair<*, *>> {
        override suspend fun emit(gamesPair: Pair<*, *>) {
            solreRixInteractor.run {
                val queryId = pendingQuery
                // The size is null when multiGameList currently holds null.
                val subGamesSize = multiGameList.value?.size
                Timber.d("SolreRixInteractor-JaneRoe --- init allGameIds : $queryId, topThreeGames: $subGamesSize")
            }
        }
    }
}
