/*
 * Handles an update tap on a fixed game card: it stores index 3 with the game id in the floating
 * download ball, then asks the view model's game status interactor to update that game.
 */
package app.community.article

import com.meta.box.data.model.community.ContentFixedGameModel
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.community.article.ArticleDetailFragment

class GameFixedClickCoroutine(
    private val fragment: ArticleDetailFragment,
    private val gameId: Long,
    private val model: Any,
    private val resIdBean: ResIdBean
) {
    suspend fun execute() {
        fragment.run {
            gameDownloadFloatingBallInteractor.cacheIndex(3, gameId)
            // model must be a ContentFixedGameModel, or the cast throws ClassCastException before
            // the update runs.
            viewModel.uniGameStatusInteractor.updateGame(
                requireContext(),
                gameId,
                (model as ContentFixedGameModel).updateButtonUIState,
                resIdBean
            )
        }
    }
}
