/*
 * Load-more callback for the list footer. It reads the view model's current state and asks for the
 * next page only when no load-more request is already in progress.
 */
package app.ugc.recent

import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.withState
import com.meta.box.ui.editor.recentplay.UgcRecentPlayFragment

internal class LoadMoreAction(
    private val fragment: UgcRecentPlayFragment
) : Function0<Unit> {
    override fun invoke() {
        withState(fragment.viewModel) {
            with(fragment.viewModel) {
                if (it.loadMore !is Loading<*>) {
                    loadMoreData()
                }
            }
        }
    }
}
