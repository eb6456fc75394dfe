/*
 * Fetches the online subscribed games and handles each emitted result. Visible items go to
 * subscribedLiveData. Published items whose ids are not in the user's stored set go to
 * preloadLiveData. Six seconds later the preloader is asked to check whether preloading should
 * start.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.choice.GameSubscribedPublishApiResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class OnlineSubscribedGameRequest(
    private val interactor: SubscribedGamePreloader,
) {

    suspend fun requestOnlineSubscribedGame() {
        interactor.metaRepository.fetchOnlineSubscribedGames()
            .collect(OnlineSubscribedGameCollector(interactor))
    }

    class OnlineSubscribedGameCollector(
        private val interactor: SubscribedGamePreloader
    ) : FlowCollector<DataResult<GameSubscribedPublishApiResult>> {

        override suspend fun emit(value: DataResult<GameSubscribedPublishApiResult>) {
            handleResult(value)
        }

        suspend fun handleResult(result: DataResult<GameSubscribedPublishApiResult>) {
            // Missing data is treated as an empty list, which takes the branch that clears the
            // preload list.
            val publishedItems = result.data?.publishedItems ?: arrayListOf()
            val subscribedItems =
                publishedItems.filterTo(arrayListOf()) { item -> item.visible }
            // The visibility filter applies only here; the preload list below is built from all
            // published items.
            interactor.subscribedLiveData.value = subscribedItems
            Timber.d("online subscribed game size:${publishedItems.size}")
            if (publishedItems.isNotEmpty()) {
                val subscribeGameKV = interactor.metaKV.subscribeGameKV
                val uuid = interactor.metaKV.accountStore.uuid
                // ids of the subscribed games stored for the current user
                val lastPreloadList =
                    subscribeGameKV.kv.getStringSet("last_subscribe_game_$uuid", null)?.toHashSet()
                // With no stored set, every published item counts as new. Otherwise, with stored
                // {"1","2"} and published ids 1, 2 and 3, only 3 remains.
                val newPreloadList = if (lastPreloadList.isNullOrEmpty()) {
                    publishedItems
                } else {
                    publishedItems.filter { item ->
                        item.id.toString() !in lastPreloadList
                    }
                }
                interactor.preloadLiveData.value = ArrayList(newPreloadList)
                Timber.d("new online subscribed game ${interactor.preloadLiveData.value?.size}")
            } else {
                Timber.d("not has subscribed game online")
                interactor.preloadLiveData.value = arrayListOf()
            }
            // The delay suspends this collector, so the next emission waits until
            // checkStartPreload has run.
            delay(6000L)
            interactor.checkStartPreload()
        }
    }
}
