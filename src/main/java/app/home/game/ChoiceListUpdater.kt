/*
 * Turns one game status update into a new game list. Each item whose id equals the state's gid, or
 * whose non-null package name equals its pkg, becomes a copy carrying that state, and the other
 * items stay as they are. The result goes back to gameListLiveData marked as an Update.
 */
package app.home.game

import app.result.RecommendState
import com.meta.box.data.base.LoadType
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 负责处理游戏状态变化，更新游戏列表中的对应项
 */
internal class ChoiceListUpdater(
    private val viewModel: HomeGameTabViewModel
) : FlowCollector<UIState> {

    override suspend fun emit(value: UIState) {
        // [1] source 可 null  , source.second 也可能为  null 数据
        val source = viewModel.gameListLiveData.value ?: return
        // Returns without posting when the LiveData or its list is null, so a state that arrives
        // while no list is held is dropped.
        val target = source.second ?: return

        val list = target.toMutableList()
        val newList = list.map {
            val gid = value.id.gid
            val pkg = value.id.pkg
            val itemGid = it.id
            val itemPkg = it.packageName
            // 相同的则是读取的源
            val item: ChoiceGameInfo = if (
                itemGid == gid || (itemPkg != null && itemPkg == pkg)
            ) {
                // [2] 触发重新 diff ,
                it.copyBean().also { copy -> copy.uiState = value }
            } else {
                it
            }
            item
        }.toMutableList()
        viewModel.gameListLiveData.value = Pair(RecommendState(status = LoadType.Update), newList)
    }
}
