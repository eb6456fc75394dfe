/*
 * Serves paged game search results and completes a chosen game's card data before handing it back.
 * The three overrides plug the search API into the SearchViewModel2 paging hooks, while
 * getCardInfo fills in a missing score or tags and then reports the game through callback on the
 * main thread.
 */
package app.community.addgame

import androidx.lifecycle.viewModelScope
import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.SearchGameResult
import com.meta.box.ui.view.richeditor.model.GameBean
import com.meta.box.util.extension.LifecycleCallback
import kotlinx.coroutines.launch

class AddGameItemViewModel(private val metaRepository: MetaApiService) : SearchViewModel2() {
    val callback = LifecycleCallback<(GameBean) -> Unit>()

    /**
     * A null data object or a null end flag counts as "more pages remain", so paging stops only on
     * an explicit true.
     */
    override fun hasNoMore(result: DataResult<*>): Boolean {
        @Suppress("UNCHECKED_CAST")
        return (result.data as SearchGameResult?)?.end ?: false
    }

    override suspend fun fetchPage(page: Int, key: String): DataResult<*>  {
        return metaRepository.searchGames(page, key)
    }

    override fun extractItems(result: DataResult<*>): ArrayList<*>? {
        @Suppress("UNCHECKED_CAST")
        return (result.data as SearchGameResult?)?.games
    }

    fun getCardInfo(bean: GameBean) {
        viewModelScope.launch {
            // The card API is called only when a field is missing, and a field that already has a
            // value is never overwritten.
            if (bean.score == null || bean.gameTags.isNullOrEmpty()) {
                val result = metaRepository.getGameCardInfo(bean.gameId)
                if (result.isSuccess && result.data != null) {
                    if (bean.score == null) {
                        bean.score = result.data!!.score
                    }
                    if (bean.gameTags.isNullOrEmpty()) {
                        bean.gameTags = result.data!!.gameTags
                    }
                }
            }
            // Runs even when the lookup fails or is skipped, so the bean is always delivered,
            // possibly still incomplete.
            callback.runOnMainThread { this.invoke(bean) }
        }
    }
}
