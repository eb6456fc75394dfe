/*
 * Observer that takes a recommend state with its item list and passes the pair to the fragment's
 * static list-state handler.
 */
package app.ui.talvolor

import androidx.lifecycle.lifecycleScope
import app.result.RecommendState
import com.meta.box.data.model.choice.ChoiceCommunityItemInfo
import com.meta.box.ui.talvolor.community.more.EditorsPrireNixMoreFragment

internal class CircleMoreDataObserver(
    private val fragment: EditorsPrireNixMoreFragment,
) : (Pair<RecommendState, List<ChoiceCommunityItemInfo>>) -> Unit {

    override fun invoke(pair: Pair<RecommendState, List<ChoiceCommunityItemInfo>>) {
        // Runs in the view lifecycle scope: it is suspended until the view reaches CREATED and is
        // cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            EditorsPrireNixMoreFragment.handleListState(fragment, pair)
        }
    }
}
