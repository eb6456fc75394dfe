/*
 * Handles child clicks in the archive game list. For the like view, it logs an unlike or like
 * event based on the item's current state, then asks the fragment's view model to flip that state
 * on the server.
 */
package archived2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.R
import com.meta.box.data.model.archived.ArchivedMainInfo

class LikeClickAction(
    private val fragment: ArchivedMainFragment
) : Function3<BaseQuickAdapter<*, *>, View, Int, Unit> {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.v_like_click -> {
                // The cast assumes every adapter item is a Games; any other item type throws here.
                val data = adapter.getItem(position) as ArchivedMainInfo.Games
                if (data.likeIt) {
                    EventTracker.trackWithPairs(
                        EventCatalog.FILE_UNLIKE,
                        "file_id" to data.id
                    )
                } else {
                    EventTracker.trackWithPairs(
                        EventCatalog.FILE_LIKE,
                        "file_id" to data.id
                    )
                }
                // The list changes only once changeArchivedLike's request succeeds; a failed
                // request posts a message and leaves the item as it was.
                fragment.viewModel.changeArchivedLike(!data.likeIt, data.id)
            }
        }
    }

}
