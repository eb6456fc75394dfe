/*
 * Starts a load-more job unless one is already loading. The snapshot passed in supplies both the
 * page to fetch and the game ids to skip.
 */
package app.ugc.recent

import com.airbnb.mvrx.Loading
import com.meta.box.ui.editor.recentplay.UgcRecentPlayModelState
import com.meta.box.ui.editor.recentplay.UgcRecentPlayViewModel

class RecentPlayStateObserver(private val viewModel: UgcRecentPlayViewModel) :
    (UgcRecentPlayModelState) -> Unit {
    override fun invoke(oldState: UgcRecentPlayModelState) {
        if (oldState.loadMore !is Loading) {
            // execute is protected in MavericksViewModel
            viewModel.executeJob(LoadMoreRecentGame(viewModel, oldState), RecentPlayExecuteReducer(oldState))
        }
    }
}
