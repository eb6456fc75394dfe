/*
 * Handles the start-game button. It logs the click, then gets the app entity from a full-data
 * state or by fetching it by game ID. If the entity needs the virtual assist and that is not
 * installed, it opens the game detail page. Otherwise it caches the index, binds the holder to the
 * interactor with the current state, and closes only when the state is Installed.
 */
package app.subscribe2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import assist.AssistPlugin
import app.navigation.GameDetailNavigator
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean

suspend fun GameStateViewModel.handleGameAction() {
    // With no UI state, the function returns before logging or any action.
    val uiState = stateHolder().uiState.value ?: return
    val gameId = uiState.id.gid
    stateHolder().uiState.value?.run {
        val state = getStateText()
        val params = mutableMapOf<String, Any>("gameid" to id.gid)
        if (state.isNotEmpty()) {
            params["state"] = state
        }
        EventTracker.trackEvent(EventCatalog.subscribeOnlinePageStartGameButtonClick, params)
    }
    val appInfoEntity: MetaAppInfoEntity =
        if (uiState is UIState.FullDataState) {
            uiState.app
        } else {
            // States other than FullDataState carry no app entity here, so one is fetched by game
            // ID.
            trustGameInfoLiveData.value.fetchGameEntity(gameId, false)
        }
    // 虚拟 assist 未安装，跳到详情页
    if (appInfoEntity.isVirtualAssist() && !AssistPlugin.isAssistInstalled()) {
        // The detail-page route and the in-place route tag ResIdBean with different category IDs.
        val resIdBean = ResIdBean()
            .setGameId(appInfoEntity.id.toString())
            .setCategoryID(8130)
        GameDetailNavigator.navigateToGameDetail(
            fragment = this,
            gameId = appInfoEntity.id,
            resIdBean = resIdBean,
            packageName = appInfoEntity.packageName
        )
        return
    }
    val resIdBean = ResIdBean()
        .setCategoryID(8014)
        .setGameId(gameId.toString())
    floatingBallLiveData.value.cacheIndex(4, gameId)
    interactorLiveData.value.bindFragmentState(
        fragment = this@handleGameAction,
        gameId = gameId,
        state = uiState,
        resIdBean = resIdBean
    )
    // Only the Installed state closes the dialog. All other states leave it open after binding.
    if (uiState is UIState.Installed) {
        dismissAllowingStateLoss()
    }
}
