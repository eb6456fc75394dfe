/*
 * Handles a follow click by logging the click with the current follow state and then starting the
 * follow coroutine in the view model's scope.
 */
package app.ugc.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import kotlinx.coroutines.launch

class FollowClickHandler(
    private val fragment: UgcDetailFragment,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Does nothing until detail data has loaded.
        val detailData = fragment.viewModel.detailData.value ?: return
        // Logged type is 2 when already following and 1 otherwise.
        val type = if (detailData.followUser) 2L else 1L
        EventTracker.trackWithPairs(EventCatalog.UGC_FOLLOW_CLICK, Pair("type", type))
        val ugcDetailVm = fragment.viewModel
        ugcDetailVm.viewModelScope.launch {
            followCoroutine(ugcDetailVm)
        }
    }
}
