package app.ui.mixgame

import androidx.fragment.app.Fragment
import com.meta.box.data.model.MixGamesCover
import com.meta.box.data.model.game.Identity
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.ui.subcribelist.SubscribeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * A tap on an open game's play button in a game set list: as the home feed's play button (HomeViewModel.onPlayButtonClicked),
 * the game is kept for its launch and failure events, then updated when its status says so, else played.
 */
class PlayButtonClickedCoroutine(
    private val model: SubscribeViewModel,
    private val game: MixGamesCover.Game,
    private val position: Int,
    private val fragment: Fragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val packageName = game.packageName.orEmpty()
        model.gameCache.put(Identity(game.gameId, packageName), game)
        val resIdBean = ResIdBean().setCategoryID(8118).setGameId(game.gameId.toString()).setParam1(position)
        val status = game.playButtonStatus ?: run {
            model.uniGameStatusInteractor.refreshGameStatus(game.gameId, packageName)
            model.uniGameStatusInteractor.getGameStatus(game.gameId, packageName)
        }
        if (status.extra?.isUpdate == true) {
            val context = fragment.context ?: return
            model.uniGameStatusInteractor.updateGame(context, game.gameId, status, resIdBean)
        } else {
            model.uniGameStatusInteractor.handlePlay(fragment, game.gameId, status, resIdBean)
        }
    }
}
