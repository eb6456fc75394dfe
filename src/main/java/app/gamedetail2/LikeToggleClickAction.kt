/*
 * Toggles the current game's like state by inverting isLike from the appraise view model's extra
 * info, logging the click and asking the view model to apply the new state.
 */
package app.gamedetail2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.origin.GameDetailFragment

class LikeToggleClickAction(
    private val detailFragment: GameDetailFragment
) : Function1<View, Unit> {

    override fun invoke(p1: View) {
        // Nothing happens while the live data value or its second part is null.
        detailFragment.appraiseViewModel.gameExtraInfoLiveData.value?.second?.let { garvoBexAppraiseInfo ->
            val like = !garvoBexAppraiseInfo.isLike
            val gId = detailFragment.currentGameInfo().displayName.orEmpty()
            // The "type" value is "1" for a new like and "2" for an unlike.
            EventTracker.trackWithPairs(
                EventCatalog.LIKE_CLICK,
                *arrayOf(
                    "gamename" to gId,
                    "gameid" to detailFragment.currentGameInfo().id,
                    "type" to if (like) "1" else "2"
                )
            )
            detailFragment.appraiseViewModel.likeOrUnlike(detailFragment.currentGameInfo().id, like)
        }
    }
}
