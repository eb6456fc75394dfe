/*
 * Loads the first page of the in-out game list in a coroutine and hands it to the view model. When
 * showOperationLazy is set, up to three entities come from the view model's arguments; otherwise
 * they come from the first result of the repository's game list flow. The loading flag is raised
 * around the fetch. If the result failed or holds no items, it is replaced by a one-item list from
 * the game's own info, or by an error that carries the earlier message.
 */
package app.gamedetail.inout

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.GameInOutResult
import com.meta.box.data.model.game.toMetaAppInfoEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class RefreshDataContinuation(
    private val viewModel: GameDetailInOutViewModel,
    private val gameId: Long,
    private val packageName: String,
    private val sortType: Int,
    private val timestamp: Long,
    private val pageSize: Int,
    private val keyword: String,
    private val position: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loading = true

        // Only the first three items in the arguments are shown locally. Five items give three
        // entities, isEnd false and next index 2 (page two); two items give both, isEnd true and
        // next index 1.
        val gameResDataResult = if (viewModel.showOperationLazy.value) {
            // At most three local items; the list is complete when the arguments hold no more than that
            val isEnd = viewModel.args.items.size <= 3
            val res = viewModel.args.items.take(3).map { it.toMetaAppInfoEntity() }.toMutableList()
            DataResult.success(
                GameInOutResult(
                    null,
                    0,
                    isEnd,
                    res,
                    if (isEnd) 1 else 2,
                    null,
                )
            )
        } else {
            // first() suspends until the flow emits and keeps only that first result.
            viewModel.metaRepository.getGameList(
                gameId = gameId,
                pkgName = packageName,
                userPlatform = 0,
                sort = sortType,
                remoteVersionForUpdate = timestamp,
                pageSize = pageSize,
                searchText = keyword,
            ).first()
        }
        viewModel.loading = false
        // A null result or a null nextIndex sets the next page to 1.
        viewModel.nextPageIndex = gameResDataResult?.data?.nextIndex ?: 1
        val listData = gameResDataResult?.data?.items
        // A successful result with zero items counts as a failure and falls through to the
        // single-game lookup.
        val dataSuccess =
            gameResDataResult?.isSuccess == true && listData != null && listData.isNotEmpty()
        if (dataSuccess) {
            viewModel.gameReqIds.clear() // 请求成功才清理
            viewModel.refreshGameList(gameResDataResult, gameId, position)
        } else {
            // Fallback: the game is looked up by gameId, and if found it becomes the only item,
            // marked as the end, with no next index.
            val appInfo = viewModel.metaRepository.getGameInfoById(gameId)?.data
            val refreshDataResult =
                if (appInfo != null) DataResult.success(
                    GameInOutResult(
                        null,
                        0,
                        true,
                        arrayListOf(appInfo),
                        null,
                        null,
                    )
                ) else {
                    // The message is null when the first result was itself null.
                    DataResult.error(gameResDataResult?.message)
                }
            viewModel.refreshGameList(refreshDataResult, gameId, position)
        }
    }
}
