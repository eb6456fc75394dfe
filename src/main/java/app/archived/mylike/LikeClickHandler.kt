/*
 * Handles clicks inside a list item, reacting only to the like area. It logs a like or unlike
 * event based on the item's current state and asks the view model to switch that state.
 */
package app.archived.mylike

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.archived.ArchivedMainInfo
import com.meta.box.ui.archived.mylike.ArchivedILikeFragment

class LikeClickHandler(
    private val fragment: ArchivedILikeFragment
) : (BaseQuickAdapter<ArchivedMainInfo.Games, *>, View, Int) -> Unit {
    override fun invoke(
        adapter: BaseQuickAdapter<ArchivedMainInfo.Games, *>,
        view: View,
        position: Int
    ) {
        // Clicks on any other child view of the item are ignored.
        if (view.id != R.id.v_like_click) {
            return
        }
        val games = adapter.getItem(position)!!
        // The event follows the current value: a game already liked logs an unlike click.
        if (games.likeIt) {
            EventTracker.trackWithPairs(
                EventCatalog.UNLIKE_CLICK,
                "file_id" to games.id
            )
        } else {
            EventTracker.trackWithPairs(
                EventCatalog.LIKE_CLICK,
                "file_id" to games.id
            )
        }
        // Requests the opposite of the current state; the item in the adapter is not changed here.
        fragment.viewModel.changeLikeState(!games.likeIt, games.id)
    }
}
