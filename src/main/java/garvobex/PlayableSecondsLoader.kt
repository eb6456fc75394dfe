/*
 * Fetches a game's remaining playable seconds, posts the raw value and caches the limit that
 * applies.
 */
package garvobex

import logging.Logger2

class PlayableSecondsLoader(private val gameId: Long, private val viewModel: GarvoBexViewModel) {

    suspend fun load() {
        viewModel.repository.getPlayableSeconds(gameId).collect {
            Logger2.log("getPlayableSeconds ${it.isSuccess}")
            val canPlayTime = if (it.isSuccess) {
                val times = it.data?.playableSeconds
                val limit = it.data?.limit
                Logger2.log("getPlayableSeconds $times $limit")
                viewModel.playableSeconds.postValue(it.data?.playableSeconds)
                // Example: a limit of true with 600 seconds caches 600, while a limit of false or
                // a failed response caches -1.
                if (it.data != null && it.data.limit) it.data.playableSeconds else -1L
            } else {
                -1L
            }
            GarvoBexCache.setCanPlayTime(gameId, canPlayTime)
        }

    }
}
