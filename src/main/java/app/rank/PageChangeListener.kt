/*
 * Mirrors each selected pager page into the rank view model's tab index and logs a tab-show event
 * with the rank name, tagged click or slide.
 */
package app.rank

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.viewpager2.widget.ViewPager2
import com.meta.box.data.model.rank.RankInfo

class PageChangeListener(
    val host: TopTabFragment
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val tabIndex = host.viewModel.mutableTabIndex
        if (tabIndex.value != position) {
            tabIndex.value = position
        }
        if (position >= 0 && position < host.adapter.rankInfos.size) {
            var text = (host.adapter.rankInfos.get(position) as RankInfo).rankName
            val str = if (host.tabClicked) "click" else "slide"
            var param = mapOf(
                kotlin.Pair("show_type", str),
                kotlin.Pair("tab_name", text))
            EventTracker.trackWithMap(EventCatalog.RANK_TAB_SHOW, param)
        }
        // Cleared on every selection, so a later page change without a new touch on a tab is
        // reported as a slide.
        host.tabClicked = false
    }
}
