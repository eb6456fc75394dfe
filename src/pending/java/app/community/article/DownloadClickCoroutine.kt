/*
 * Runs the download-click work for a game on the article detail screen. It caches index 3 for the
 * game in the floating-ball interactor, then calls subscribeStatus with the game's UI state and
 * resId.
 */
package app.community.article

import com.meta.box.data.model.game.UIState
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.article.ArticleDetailFragment

class DownloadClickCoroutine(
    private val fragment: ArticleDetailFragment,
    private val gameId: Long,
    private val state: UIState,
    private val resIdBean: ResIdBean
) {
    suspend fun invoke() {
        fragment.gameDownloadFloatingBallInteractor.cacheIndex(3, gameId)
        fragment.userInteractor.value.subscribeStatus(
            fragment,
            gameId,
            state,
            resIdBean
        )
    }
}
