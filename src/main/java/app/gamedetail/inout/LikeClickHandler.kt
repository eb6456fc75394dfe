/*
 * Toggles the like state of the game whose addition info is loaded, logging the click and asking
 * appraiseViewModel to like or unlike.
 */
package app.gamedetail.inout

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.inout.GameDetailInOutFragment

class LikeClickHandler(private val fragment: GameDetailInOutFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val event = fragment.gameDetailViewModel.additionInfoLiveData.value ?: return
        // A null extra info or isLike counts as not liked, so flag is true and type "1" means a
        // like.
        val flag = !(event.gameExtraInfo?.isLike ?: false)
        EventTracker.trackEvent(
            EventCatalog.LIKE_CLICK,
            "gamename" to (fragment.currentGameInfo().displayName ?: ""),
            "gameid" to event.id,
            "type" to (if (flag) "1" else "2")
        )
        fragment.appraiseViewModel.likeOrUnlike(event.id, flag)
    }
}
