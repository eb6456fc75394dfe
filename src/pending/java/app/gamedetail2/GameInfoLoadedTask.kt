/*
 * Runs in the fragment's view lifecycle scope once the view is resumed and game info is loaded. It
 * hands the result to the fragment, updates the appraise data when the welfare view model asks for
 * it, and loads welfare for the game. With the GarvoBex toggle on, it then loads playable-time
 * data for GarvoBex games or user data for origin games, skipping a game id that is already
 * loaded.
 */
package app.gamedetail2

import garvobex.GarvoBexCache
import garvobex.GarvoBexViewModel
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.ui.detail.origin.GameDetailFragment
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/** Applies the loaded game info and, when BT games are enabled, loads the BT game data. */
class GameInfoLoadedTask(
    private val fragment: GameDetailFragment,
    private val result: Pair<Boolean, MetaAppInfoEntity>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.onGameInfoLoaded(result)
        if (fragment.welfareViewModel.shouldUpdateGameInfo()) {
            fragment.appraiseViewModel.updateGameInfo(result.second)
        }
        fragment.welfareViewModel.loadWelfare(result.second.id)
        val entity = result.second
        if (PandoraToggle.garvoBexOpen) {
            Timber.d("needShowCaptchaLiveData isGarvoBex " + entity.isGarvoBex() + " isOriginGame " + entity.isOriginGame() + " ")
            Timber.d("loadGarvoBexData " + entity.appName)
            val currentId = fragment.subscribeViewModel.canPlayView.value
            // Skip when the data of this game is already loaded
            if (currentId == null || currentId != entity.id) {
                // The id is posted before any branch, so a game that is neither GarvoBex nor
                // origin still has its id recorded.
                fragment.subscribeViewModel.canPlaySeconds.postValue(entity.id)
                // GarvoBex is checked first, so a game that reports both kinds takes only the
                // GarvoBex path.
                if (entity.isGarvoBex()) {
                    GarvoBexViewModel.saveGarvoBexInfo(entity)
                    fragment.subscribeViewModel.getPlayableSeconds(entity.id, entity.packageName)
                } else if (entity.isOriginGame()) {
                    GarvoBexViewModel.saveOriginGameInfo(entity)
                    fragment.subscribeViewModel.queryUserBtData(entity)
                    // The origin check runs only while originToastTime is negative.
                    if (GarvoBexCache.originToastTime < 0L) {
                        fragment.subscribeViewModel.originToastsLoad(entity.id)
                    }
                }
            } else {
                Timber.d("loadGarvoBexData return")
            }
        }
    }
}
