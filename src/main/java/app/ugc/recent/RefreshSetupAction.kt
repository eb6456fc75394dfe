/*
 * Starts a refresh by combining the locally stored recent games with the first server page. The
 * merged list is fed into refresh through RefreshStateReducer.
 */
package app.ugc.recent

import com.meta.box.data.model.MetaRecentUgcGameEntity
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.data.model.game.ugc.UgcRecentPlayNetResult
import com.meta.box.ui.editor.recentplay.UgcRecentPlayModelState
import com.meta.box.ui.editor.recentplay.UgcRecentPlayViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine

class RefreshSetupAction (private val viewModel: UgcRecentPlayViewModel) :
    (UgcRecentPlayModelState) -> Unit {
    override fun invoke(oldState: UgcRecentPlayModelState) {
        val flowFirst = viewModel.repository.getLocalRecentUgcGames()
        // A refresh always starts from server page 1. A network error is caught and replaced by a
        // result built from null and 0L, so a server failure does not end the combined flow with
        // an error.
        val apiZone = viewModel.repository.getUgcRecentPlayList(1).catch {
            emit(UgcRecentPlayNetResult(null, 0L))
        }
        // execute is protected in MavericksViewModel
        // Emits only after both flows have emitted once; retainValue keeps the previous list
        // while loading or after a failure.
        viewModel.executeFlow(
            combine(
                flowFirst,
                apiZone,
                RecentPlayCombiner(viewModel, null) as suspend (List<MetaRecentUgcGameEntity>?, UgcRecentPlayNetResult) -> List<UgcRecentPlayInfo>
            ),
            UgcRecentPlayModelState::refresh,
            RefreshStateReducer
        )
    }

}
