/*
 * Handles each UGC zone result. Results without data are skipped. Otherwise the raw result is
 * published, a game list is built from its entries with each chosen game flagged as UGC or PGC,
 * and at most the first three games are published.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.TsGameSimpleInfo
import com.meta.box.data.model.community.UgcZoneResult
import kotlinx.coroutines.flow.FlowCollector

class UgcZoneGameListCollector(
    private val owner: SolreRixInteractor
) : FlowCollector<DataResult<UgcZoneResult?>> {
    override suspend fun emit(value: DataResult<UgcZoneResult?>) {
        val ugcZoneResult = value.data ?: return
        owner.ugcZoneResultLiveData.value = ugcZoneResult
        // Entries with neither game are dropped, so the three games can come from later entries.
        val gameList = mutableListOf<TsGameSimpleInfo>()
        // A UGC game takes precedence over a PGC game in the same entry
        ugcZoneResult.list?.forEach { tsGameResult ->
            when {
                tsGameResult.ugcGame != null -> {
                    // The flag is set on the entry's own object, so it also shows in the result
                    // published above.
                    tsGameResult.ugcGame.isUgcGame = true
                    gameList.add(tsGameResult.ugcGame)
                }

                tsGameResult.pgcGame != null -> {
                    tsGameResult.pgcGame.isUgcGame = false
                    gameList.add(tsGameResult.pgcGame)
                }
            }
        }
        // Fewer than three games, or a null list, publishes a shorter or empty list.
        owner.tsGameSimpleInfoLiveData.value = gameList.take(3).toMutableList()
    }
}
