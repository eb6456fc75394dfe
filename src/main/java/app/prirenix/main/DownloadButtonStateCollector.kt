/*
 * Collects each download UIState emission and passes it to gameRepository.bindDownloadButton with
 * the header's dpnDownloadGame view, so the button is rebound on every state change.
 */
package app.prirenix.main

import com.meta.box.R
import com.meta.box.data.model.DpnDownloadUiConfig
import com.meta.box.data.model.game.UIState
import com.meta.box.ui.community.main.PrireNixMainFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * 下载按钮状态收集
 *
 * 收集下载状态变化并更新下载按钮。
 */
class DownloadButtonStateCollector(
    private val fragment: PrireNixMainFragment
) : FlowCollector<UIState> {

    override suspend fun emit(value: UIState) {
        // The config is rebuilt on each emission, so the current tabColor value is read every
        // time; the subscribe text and subscribe style are switched on.
        fragment.gameRepository.bindDownloadButton(
            uiState = value,
            dpnDownloadGame = fragment.binding.includeHeader.dpnDownloadGame,
            config = DpnDownloadUiConfig(
                -1,
                -1,
                fragment.viewModel.tabColor.value,
                notSubscribeTextRes = R.string.subscribe_game,
                showSubscribeText = true,
                isSubscribeStyle = true
            )
        )
    }
}
