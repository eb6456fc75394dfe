/*
 * Click handler for the V2 detail screen: it logs a game-click event with the fragment's ugc and
 * parent ids, then opens the game detail share flow.
 */
package app.ugc.detail

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.GameDetailNavigator
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

class UgcDetailV2EventClick(
    private val fragment: UgcDetailFragmentV2
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        EventTracker.trackWithPairs(
            EventCatalog.UGC_DETAIL_GAME_CLICK,
            Pair("gameid", fragment.getUgcId()),
            Pair("parentid", fragment.getParentId())
        )

        // Passes whatever detail value the LiveData holds at click time, so the share flow gets
        // the most recently posted data.
        GameDetailNavigator.showGameDetailShare(
            fragment, fragment.getGameId(), "ugcDetail", fragment.viewModel.detailLiveData.value
        )
    }
}
