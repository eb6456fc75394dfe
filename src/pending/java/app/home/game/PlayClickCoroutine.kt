/*
 * Runs the play-button flow for one game. It caches the game under its id and package and builds
 * the tracking ResIdBean. It then resolves a status and hands it to either the update path or the
 * play path of uniGameStatusInteractor.
 */
package app.home.game

import androidx.fragment.app.Fragment
import logging.Logger2
import app.resid.newResIdBean
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.data.model.game.Identity
import com.meta.box.function.analytics.resid.ResIdBean

/**
 * 负责处理游戏播放点击的业务逻辑，包括状态刷新、埋点和游戏启动
 */
internal suspend fun playClickCoroutine(
    viewModel: HomeGameTabViewModel,
    gameInfo: ChoiceGameInfo,
    position: Int,
    fragment: Fragment,
) {
    // [1] 缓存游戏信息
    viewModel.gameCache.put(Identity(gameInfo.id,  gameInfo.packageName),gameInfo)
    // [2] 埋点代码
    val resIdBean = ResIdBean().setCategoryID(
        if (viewModel.tabType == 2) {
            // Category id choice: tabType 2 gives 8117, and otherwise showCategoryId from tabInfo
            // is used, falling back to 8112 when tabInfo or that id is null.
            8117
        } else {
            viewModel.tabInfo?.showCategoryId ?: 8112
        }
    ).setGameId(gameInfo.id.toString()).setParam1(position).setParam2(1)
    // [3] 根据状态(uiState),处理下载/更新/打开
    val status = gameInfo.uiState ?: run {
        // Reached only when the item carries no uiState: the status is refreshed first and then
        // read back from the interactor.
        viewModel.uniGameStatusInteractor.refreshGameStatus(
            gameInfo.id, gameInfo.packageName
        )
        viewModel.uniGameStatusInteractor.getGameStatus(gameInfo.id, gameInfo.packageName)
    }
    Logger2.d("onPlayButtonClicked status:$status isUpdate:${status?.extra?.isUpdate == true}")
    // Only an explicit isUpdate == true goes to the update flow. A null status falls through to
    // handlePlay unchanged.
    if(status?.extra?.isUpdate == true) {
        viewModel.uniGameStatusInteractor.updateGame(fragment.requireContext(), gameInfo.id, status, resIdBean)
    } else {
        viewModel.uniGameStatusInteractor.handlePlay(fragment, gameInfo.id, status, resIdBean)
    }
}
