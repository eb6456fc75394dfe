/*
 * Runs after the subscribe flow finishes. When the state carries a fetched subscribe status, it
 * reports a subscribe or unsubscribe event for the game. It then launches the download-button
 * handling for the same state in the view lifecycle scope.
 */
package app.prirenix.main

import androidx.lifecycle.lifecycleScope
import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.main.PrireNixMainFragment
import kotlinx.coroutines.launch
import app.pandora.AppHelper

/**
 * 订阅状态处理
 *
 * 上报订阅/取消订阅埋点，并处理下载按钮点击。
 */
class SubscribeStatusHandler(
    private val state: UIState,
    private val fragment: PrireNixMainFragment
) : (Boolean, Boolean) -> Unit {

    /**
     * A true hasSubscribed is reported as an unsubscribe. Tracking runs only for FetchedGameSubscribeStatus,
     * but the download click runs for every state.
     */
    override fun invoke(p1: Boolean, hasSubscribed: Boolean) {
        if (state is UIState.FetchedGameSubscribeStatus) {
            // 上报订阅或取消订阅游戏埋点
            AppHelper.trackSubscribeEvent(
                page = "游戏圈",
                gameId = state.app.id,
                gameName = state.app.displayName.orEmpty(),
                subscribeResult = !hasSubscribed,
                cardId = fragment.getCircleId()
            )
        }
        val gameId = state.id.gid
        // The category id is the fragment's categoryId argument parsed as an Int; a null or
        // non-numeric value falls back to 7801, so "12x" gives 7801.
        val resIdBean = ResIdBean().setCategoryID(fragment.args.categoryId?.toIntOrNull() ?: 7801).setGameId("$gameId")
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // 处理下载按钮点击
            HandleDownloadClick(fragment, gameId, state, resIdBean).run()
        }
    }
}
