/*
 * Runs one download-button tap for a game: it caches index 1 for the game id through
 * articleInteractor, then lets gameRepository.handlePlay act on the given UIState and ResIdBean.
 */
package app.prirenix.main

import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.main.PrireNixMainFragment

/**
 * 下载按钮点击处理
 */
class HandleDownloadClick(
    private val fragment: PrireNixMainFragment,
    private val gameId: Long,
    private val state: UIState,
    private val bean: ResIdBean
) {

    /**
     * 执行实际的下载按钮逻辑
     */
    suspend fun run() {
        fragment.articleInteractor.cacheIndex(1, gameId)
        fragment.gameRepository.handlePlay(fragment, gameId, state, bean)
    }
}
