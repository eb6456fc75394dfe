/*
 * Handles an update tap on a game card in the article: it stores index 2 with the game id in the
 * floating download ball, then starts the game update with the card's button state.
 */
package app.community.article

import com.meta.box.data.model.community.ContentGameModel
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.article.ArticleDetailFragment

class GameUpdateClickCoroutine(
    private val fragment: ArticleDetailFragment,
    private val gameId: Long,
    private val model: Any,
    private val resIdBean: ResIdBean
) {
    suspend fun execute() {
        (fragment.gameDownloadFloatingBallInteractor).cacheIndex(2, gameId)
        (fragment.viewModel.uniGameStatusInteractor).updateGame(
            fragment.requireContext(),
            gameId,
            (model as ContentGameModel).updateButtonUIState,
            resIdBean
        )
    }
}
