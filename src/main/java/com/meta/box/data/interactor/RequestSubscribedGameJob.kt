/*
 * Checks whether the user has subscribed games by collecting the repository's subscribed-games
 * flow and setting a boolean on the preloader's netTypeLiveData.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.ChoiceGameListApiResult
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class RequestSubscribedGameJob(
    private val owner: SubscribedGamePreloader,
) {
    suspend operator fun invoke() {
        owner.metaRepository.fetchSubscribedGames(5, 1).collect(SubscribedGameCollector(owner))
    }

    private class SubscribedGameCollector(
        private val owner: SubscribedGamePreloader
    ) : FlowCollector<DataResult<ChoiceGameListApiResult?>> {

        override suspend fun emit(value: DataResult<ChoiceGameListApiResult?>) {
            // True only for a success with a non-empty data list; a failure, null data or an empty
            // list all give false.
            val hasSubscribed = value.isSuccess && !value.data?.dataList.isNullOrEmpty()
            // LiveData.setValue must run on the main thread, so this flow has to be collected
            // there.
            owner.netTypeLiveData.setValue(hasSubscribed)
            Timber.d("has subscribed game ${owner.netTypeLiveData.value}")
        }
    }
}
