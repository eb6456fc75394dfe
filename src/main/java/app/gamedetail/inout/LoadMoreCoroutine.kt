/*
 * Loads the next page of game cards for the detail view model. It either slices the locally passed
 * items or calls the repository, and hands every result to handleGameListResult.
 */
package app.gamedetail.inout

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.GameInOutResult
import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.game.toMetaAppInfoEntity

// 加载更多数据.
suspend fun GameDetailInOutViewModel.loadMoreCoroutine(
    id: Long,
    packageName: String,
    source: Int,
    way: String?,
) {
    // Nothing loads while nextPageIndex is 1 or a load or refresh is running. loading is set
    // before either branch, so a repeated call returns here.
    if (nextPageIndex == 1 || loading || refreshing) return
    loading = true
    if (showOperationLazy.value!!) {
        // 本地列表每页 3 个
        val noMore = args.items.size <= nextPageIndex * 3
        val list = if (((nextPageIndex - 1) * 3) >= args.items.size) {
            emptyList()
        } else {
            args.items.subList(
                (nextPageIndex - 1) * 3,
                if (nextPageIndex * 3 > args.items.size) {
                    args.items.size
                } else {
                    nextPageIndex * 3
                },
            ).map(GameInfo::toMetaAppInfoEntity)
        }
        val result = DataResult.success(
            GameInOutResult(
                null,
                0,
                noMore,
                ArrayList(list),
                if (noMore) {
                    nextPageIndex
                } else {
                    nextPageIndex + 1
                },
                null,
            ),
        )
        handleGameListResult(result)
    } else {
        // The remote branch asks for 5 cards per page and handles each value the flow emits.
        metaRepository.getGameInOutList(
            gameId = id,
            packageName = packageName,
            pageIndex = nextPageIndex,
            pageSize = 5,
            startTime = 0L,
            source = source,
            way = way,
        ).collect {
            handleGameListResult(it)
        }
    }
}
