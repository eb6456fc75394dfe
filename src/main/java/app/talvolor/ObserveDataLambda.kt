/*
 * Forwards each observed pair of recommend state and game list to the fragment's list handling.
 */
package app.talvolor

import androidx.lifecycle.lifecycleScope
import app.result.RecommendState
import com.meta.box.data.model.choice.ChoiceGameInfo
import com.meta.box.ui.talvolor.more.TalvoLorMoreFragment

class ObserveDataLambda(private val fragment: TalvoLorMoreFragment) :
    (Pair<RecommendState, List<ChoiceGameInfo>?>) -> Unit {

    override fun invoke(data: Pair<RecommendState, List<ChoiceGameInfo>?>) {
        // Runs on the view lifecycle scope, so the work waits until the view is created and stops
        // when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            fragment.handleGameList(data)
        }
    }
}
