/*
 * Handles a play-button tap on a recommended game by caching it, building the analytics bean,
 * resolving its status and then either updating or playing it.
 */
package app.home

import androidx.fragment.app.Fragment
import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.box.function.pandora.PandoraToggle
import logging.Logger2

suspend fun HomeViewModel.onPlayButtonClicked(game: RecommendGameInfo, position: Int, fragment: Fragment) {
    gameInfoCache.put(Identity(game.id, game.packageName), game)
    val developerUuid = game.developerDetails?.developerUuid
    val source = if (friendInteractor.isFriend(developerUuid)) "1" else null
    // Category is 3013 when homeDownloadStatus equals 2 and 3012 otherwise; source is "1" only
    // when the developer is a friend.
    val resIdBean = ResIdBean()
        .setCategoryID(if (PandoraToggle.homeDownloadStatus == 2) 3013 else 3012)
        .setParam1(position)
        .addExtra("source", source)
    // A status already on the game is used as is; otherwise it is refreshed first so the read
    // after it sees current state.
    val status = game.playButtonStatus ?: run {
        uniGameStatusInteractor.refreshGameStatus(game.id, game.packageName)
        uniGameStatusInteractor.getGameStatus(game.id, game.packageName)
    }
    Logger2.d("onPlayButtonClicked status:$status isUpdate:${status?.extra?.isUpdate == true}")
    if (status?.extra?.isUpdate == true) {
        // A fragment without a context ends the tap with no update.
        val context = fragment.context ?: return
        uniGameStatusInteractor.updateGame(context, game.id, status, resIdBean)
    } else {
        uniGameStatusInteractor.handlePlay(fragment, game.id, status, resIdBean)
    }
}
