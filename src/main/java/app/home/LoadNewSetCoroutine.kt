/*
 * Fetches the mix-games cover for one feed item and stores it on the matching item in place. It
 * then posts an Update state that carries the item's index with the unchanged list. collectLatest
 * drops work on an older emission when a newer one arrives.
 */
package app.home

import app.result.RecommendState
import com.meta.box.data.base.LoadType
import kotlinx.coroutines.flow.collectLatest

suspend fun HomeViewModel.loadNewSet(id: Long) {
    metaRepository.getMixGamesCover(id).collectLatest {
        if (it.isSuccess) {
            val origin = feedLiveData.value?.second
            // If no item has this id, or there is no list, index is -1 and nothing is posted.
            val index = origin?.indexOfFirst { it.id == id } ?: -1
            if (index >= 0) {
                feedLiveData.value?.second?.get(index)?.mixGamesCover = it.data
                val state = RecommendState("newSet", index, LoadType.Update)
                feedLiveData.value = state to feedLiveData.value?.second
            }
        }
    }
}
