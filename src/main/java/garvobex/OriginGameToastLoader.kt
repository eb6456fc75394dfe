/*
 * Records the game as an origin game, then fetches how many seconds its bt-game toast waits. It
 * shares that value through LiveData, the singleton field and the store.
 */
package garvobex

import logging.Logger2

class OriginGameToastLoader(private val gameId: Long, private val viewModel: GarvoBexViewModel) {

    suspend fun load() {
        // Runs before the request, so the id is listed even when the request fails.
        GarvoBexCache.setOriginGame(gameId.toString())
        viewModel.repository.getOriginGameToastSeconds(gameId).collect {
            Logger2.log("getOriginGameToastGarvoBexSeconds ${it.isSuccess}")
            if (it.isSuccess) {
                val time = it.data?.originGameToastGarvoBexSeconds
                Logger2.log("getOriginGameToastGarvoBexSeconds $time")
                viewModel.originToastSeconds.postValue(time ?: -1L)
                GarvoBexCache.originToastTime = time ?: -1L
                Logger2.log("setOriginGameToastGarvoBexSeconds time ${time ?: -1L}")
                // The key has no id appended, so each load replaces the value for every game. A
                // missing value is stored as -1.
                GarvoBexCache.kv.garvoBexInfoCache.mmkv.putLong("key_bt_origin_game_toast_time_", time ?: -1L)
            }

        }
    }
}
