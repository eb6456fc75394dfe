/*
 * Loads the multi-game list for a set of game ids and pushes it into the view model. `run`
 * collects the repository flow for `gameIds` until it completes. Each emitted result replaces the
 * view model's game list with a mutable copy. It then asks the status interactor to refresh every
 * game in that result by id and package name.
 */
package app.multigame

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.community.MultiGameListData
import kotlinx.coroutines.flow.FlowCollector

/**
 * 通过ids获取多小游戏模块数据的代码块
 *
 */
class GetGamesByIdBlock constructor(
    private val viewModel: MultiGameViewModel,
    private val gameIds: String
) {

    class GamesByIdCollector(private val viewModel: MultiGameViewModel) :
        FlowCollector<DataResult<List<MultiGameListData>>> {
        override suspend fun emit(value: DataResult<List<MultiGameListData>>) {
            handleResult(value)
        }

        suspend fun handleResult(result: DataResult<List<MultiGameListData>>) {
            // A result with null data returns before anything is written, so the current list and
            // game statuses stay as they were.
            viewModel.mutableGames.value = (result.data ?: return).toMutableList()
            result.data!!.map {
                // A missing package name is passed on as an empty string, so every game still gets
                // a refresh call.
                Pair(it.id, it.packageName.orEmpty())
            }.forEach { map ->
                viewModel.uniGameStatusInteractor.refreshGameStatus(map.first, map.second)
            }
        }

    }

    suspend fun run() {
        viewModel.repository.getMultiGameListByIds(gameIds).collect(GamesByIdCollector(viewModel))
    }
}
