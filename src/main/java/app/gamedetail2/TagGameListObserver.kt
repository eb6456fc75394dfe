/*
 * Shows the recommended tag games section when the received list has entries, hiding the GarvoBex
 * block in that case, and fills the recommend adapter. Each non-empty list raises two fragment
 * counters and logs a show event. The more button opens the tag game list screen.
 */
package app.gamedetail2

import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.R
import com.meta.box.data.model.gametag.DetailTagGameList
import com.meta.box.ui.detail.origin.GameDetailFragment
import com.meta.box.util.extension.setClickListener

class TagGameListObserver(
    private val fragment: GameDetailFragment
) : (DetailTagGameList?) -> Unit {

    override fun invoke(list: DetailTagGameList?) {
        //标签游戏
        val hasData = list?.list?.isNotEmpty() == true
        val list = list?.list
        fragment.binding.content.includeRecommend.root.isVisible = hasData
        if (hasData) {
            fragment.binding.content.includeGarvoBex.root.isGone = true
            // Both counters grow by one for each non-empty list; the event's count is the tab
            // index after the increment, so 0 becomes 1.
            fragment.pendingTabIndex++
            fragment.pendingCount++
            EventTracker.trackWithMap(
                EventCatalog.TAG_GAME_SHOW,mapOf("gid" to fragment.currentGameInfo().id, "count" to fragment.pendingTabIndex))
        }
        // Set again on every call, even without data; it reads the view model's tsRecommendList
        // rather than the list passed in, and sends tag id 0 when that value is absent.
        fragment.binding.content.includeRecommend.tsMore.setClickListener {
            EventTracker.trackEvent(EventCatalog.TAG_MORE_CLICK)
            val tagId = fragment.viewModel.tsRecommendList.value?.tagId ?: 0L
            val tagNameShow = fragment.viewModel.tsRecommendList.value?.tagNameShow
            fragment.findNavController().navigate(
                R.id.tagGameListFragment,
                Bundle().apply {
                    putString("tagNameShow", tagNameShow)
                    putLong("tagId", tagId)
                }
            )
        }
        fragment.recommendAdapter.setList(list)
    }
}
