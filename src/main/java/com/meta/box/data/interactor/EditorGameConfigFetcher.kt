/*
 * Reuses the owner's stored UGC game config when it is a success and otherwise fetches it from the
 * repository. Fetched results pass through GameConfigCollector, which applies positive test game
 * ids, posts non-cache results to the LiveData and then hands each result to updateUgcConfig.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.interactor.EditorInteractor.Companion.updateUgcConfig
import com.meta.box.data.model.editor.UgcGameConfig
import kotlinx.coroutines.flow.FlowCollector

class EditorGameConfigFetcher(private val owner: EditorInteractor) {

    suspend fun run() {
        // A null LiveData value also counts as not successful, so it triggers a fetch.
        if (owner.ugcConfigLiveData.value?.isSuccess != true) {
            owner.metaRepository.getUgcGameConfig()
                .collect(GameConfigCollector(owner))
        } else {
            owner.updateUgcConfig(owner.ugcConfigLiveData.value)
        }
    }

    class GameConfigCollector(
        private val owner: EditorInteractor
    ) : FlowCollector<DataResult<UgcGameConfig>> {

        override suspend fun emit(value: DataResult<UgcGameConfig>) {
            val result = value
            // Positive test ids (stored in the TS store) override those in the result.
            if (owner.testViewGameId > 0L) {
                result.data?.roleViewGameId = owner.testViewGameId
            }
            if (owner.testPlazaGameId > 0L) {
                result.data?.plazaGameId = owner.testPlazaGameId
            }
            // Cache emissions still reach updateUgcConfig but never replace the stored LiveData
            // value.
            if (!result.isCache) {
                owner.ugcConfigLiveData.postValue(result)
            }
            owner.updateUgcConfig(result)
        }
    }

}
