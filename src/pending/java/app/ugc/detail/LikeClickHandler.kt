/*
 * Handles a like click by logging the ugc id, parent id and current like state, then starting the
 * like coroutine in the view model's scope.
 */
package app.ugc.detail

import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.ugc.UgcDetailFragment
import kotlinx.coroutines.launch

class LikeClickHandler(
    private val fragment: UgcDetailFragment,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        val detailData = fragment.viewModel.detailData.value ?: return
        val ugcId = fragment.ugcId
        val parentId = fragment.parentId
        // Logged type is 2 when the content is already liked and 1 otherwise.
        val type = if (detailData.likeIt) 2L else 1L
        EventTracker.trackWithPairs(
            EventCatalog.UGC_LIKE_CLICK,
            Pair("ugcid", ugcId),
            Pair("parentid", parentId),
            Pair("type", type)
        )
        val ugcDetailVm = fragment.viewModel
        // Running in viewModelScope lets the request outlive the click and end with the view
        // model.
        ugcDetailVm.viewModelScope.launch {
            ugcLikeCoroutine(ugcDetailVm, type = 1)
        }
    }
}
