/*
 * Keeps play button states in the home feed in step with a flow of UIState updates. Each emitted
 * state is matched against the current feed list by building an Identity from every game's id and
 * package name. The first match is replaced with a copy holding the new state, and the feed
 * LiveData is then reassigned with an update-type RecommendState. Nothing happens if the feed
 * value, its list or a matching game is missing.
 */
package app.home

import com.meta.box.data.base.LoadType
import com.meta.box.data.model.game.GameInfo
import com.meta.box.data.model.game.Identity
import com.meta.box.data.model.game.UIState
import kotlinx.coroutines.flow.FlowCollector
import app.result.RecommendState
import timber.log.Timber

internal class GameStatusUpdateCollector(private val viewModel: HomeViewModel) : FlowCollector<UIState> {
    override suspend fun emit(value: UIState) {
        val state = value
        val pair = viewModel.feedLiveData.value ?: return
        val games = pair.second ?: return
        val iterator = games.iterator()
        var i = 0
        val index: Int
        // Linear search that stops at the first match; index stays -1 when nothing matches, so an
        // empty list exits on the first pass.
        while (true) {
            if (!iterator.hasNext()) {
                index = -1
                break
            }
            val info: GameInfo = iterator.next()
            val identity = Identity(info.id, info.packageName)
            if (identity == state.id) {
                index = i
                break
            }
            i = i + 1
        }
        if (index == -1) return
        val gameInfo = games[index]
        val modifiedGameInfo = gameInfo.copy(playButtonStatus = state)
        modifiedGameInfo.copy(gameInfo)
        Timber.d("UpdateHomeViewModelGameStatus:" + gameInfo.packageName + " " + state + " isUpdate:" + (state.extra?.isUpdate ?: false))
        // Carries these fields over from the old entry so that the update changes only the play
        // button state.
        modifiedGameInfo.style = gameInfo.style
        modifiedGameInfo.post = gameInfo.post
        modifiedGameInfo.homeAdInfo = gameInfo.homeAdInfo
        modifiedGameInfo.contentType = gameInfo.contentType
        modifiedGameInfo.contentType2 = gameInfo.contentType2
        modifiedGameInfo.extra = gameInfo.extra
        modifiedGameInfo.inFeedAdLoadStatus = gameInfo.inFeedAdLoadStatus
        modifiedGameInfo.gameWelfareDetailInfo = gameInfo.gameWelfareDetailInfo
        modifiedGameInfo.gameWelfareOverview = gameInfo.gameWelfareOverview
        modifiedGameInfo.developerDetails = gameInfo.developerDetails
        modifiedGameInfo.tagRank = gameInfo.tagRank
        modifiedGameInfo.tagVos = gameInfo.tagVos
        // The entry is swapped inside the current list before the copy below is made, so the list
        // already held by the LiveData also sees the new entry.
        games[index] = modifiedGameInfo
        // Wrapping the list in a new ArrayList gives observers a different list instance.
        viewModel.feedLiveData.value = Pair(RecommendState(null, 1, LoadType.Update, false, null), ArrayList(games))
    }
}
