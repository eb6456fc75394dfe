/*
 * Takes a recommend-state and display-list pair and starts ShareCircleLoadingCoroutine with them
 * in the owner's lifecycleScope once that lifecycle is at least created.
 */
package app.share

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.result.RecommendState

class FriendStatusObserver(
    private val viewModel: ShareCircleSearchResultFragment,
    private val owner: LifecycleOwner
) : (Pair<RecommendState, List<Any>>) -> Unit {
    override fun invoke(pair: Pair<RecommendState, List<Any>>) {
        val value = viewModel.viewModel.loadState.value
        // Does nothing unless the inner view model's loadState currently holds 3; a null value
        // also stops here.
        if (value != 3) return
        val recommendState = pair.first
        val displayList = pair.second
        owner.lifecycleScope.launchWhenCreated(
            ShareCircleLoadingCoroutine(viewModel, recommendState, displayList, null)
        )
    }
}
