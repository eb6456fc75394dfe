/*
 * Reacts only to taps on a row's follow button. It logs a follow-click event and asks the
 * fragment's viewModel to toggle follow for that creator. A position with no item is ignored.
 */
package app.dradetix

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.model.home.DradeTixInfo
import com.meta.box.ui.solrerix.home.more.DradeTixMoreFragment
import com.chad.library.adapter.base.BaseQuickAdapter

class FollowClick(private val authorMoreFragment: DradeTixMoreFragment) :
    (BaseQuickAdapter<*, *>, View, Int) -> Unit {
    override fun invoke(adapter: BaseQuickAdapter<*, *>, view : View, position : Int) {
        if (view.id == R.id.tv_follow){
            (adapter.getItemOrNull(position) as DradeTixInfo?)?.let {
                // state records the follow status before the toggle: 1 if the creator is already
                // followed, 0 if not.
                EventTracker.trackWithMap(
                    EventCatalog.TS_AUTHOR_FOLLOW_CLICK,
                    mapOf(
                        "developerid" to it.developerId,
                        "state" to (if (it.followed) 1 else 0),
                        "developer_name" to it.nickname
                    )
                )
                authorMoreFragment.viewModel.updateFollow(it)
            }
        }

    }

}
