package app.community.addgame

import app.data.api.MetaApiService
import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.ugc.SearchUgcGameResult

/**
 * Search of the UGC tab of the add-game page: the UGC twin of AddGameItemViewModel.
 */
class UgcGameSearchSource(private val metaRepository: MetaApiService) : SearchViewModel2() {

    /** Null data counts as more pages available, as in AddGameItemViewModel. */
    override fun hasNoMore(result: DataResult<*>): Boolean {
        return (result.data as SearchUgcGameResult?)?.end ?: false
    }

    override suspend fun fetchPage(page: Int, key: String): DataResult<*> {
        return metaRepository.searchUgcGames(page, key)
    }

    override fun extractItems(result: DataResult<*>): ArrayList<*>? {
        return (result.data as SearchUgcGameResult?)?.games
    }
}
