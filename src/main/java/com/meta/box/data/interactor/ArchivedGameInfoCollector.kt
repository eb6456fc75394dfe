/*
 * Turns each emitted game-info result into a value posted to the owner's installItemHolder,
 * preferring successful non-null flow data and otherwise querying the repository directly by id.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class ArchivedGameInfoCollector(
    private val owner: ArchiveInteractor
) : FlowCollector<DataResult<MetaAppInfoEntity?>> {
    override suspend fun emit(value: DataResult<MetaAppInfoEntity?>) {
        handleArchivedGameInfo(value)
    }

    private suspend fun handleArchivedGameInfo(result: DataResult<MetaAppInfoEntity?>) {
        // Falls back to a second lookup when the flow result has no data
        val dataResult = if (result.isSuccess() && result.data != null) {
            result.data
        } else {
            val dbResult = owner.metaRepository.getGameInfoById(77793L)
            // A null lookup or missing data posts null rather than skipping the update.
            dbResult?.data
        }
        owner.installItemHolder.postValue(dataResult)
    }
}
