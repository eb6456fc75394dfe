/*
 * Page change callback for the archive home pager. Each selection logs a tab click event and bolds
 * the label of the selected tab.
 */
package archived

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.viewpager2.widget.ViewPager2
import com.meta.box.ui.archived.ArchivedHomeTabFragment

class TabPageChangeListener(
    private val fragment: ArchivedHomeTabFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // Position 0 is logged as the recommend tab, and any other position is logged as my works.
        val tab = when (position) {
            0 -> EventCatalog.TAB_RECOMMEND_CLICK
            else -> EventCatalog.TAB_MY_WORKS_CLICK
        }
        EventTracker.trackEvent(tab)

        // Bold is set on the paint, so postInvalidate is needed to redraw. A position above 1
        // leaves both labels plain.
        fragment.binding.run {
            tvRecommend.paint.isFakeBoldText = position == 0
            tvRecommend.postInvalidate()

            tvMyWorks.paint.isFakeBoldText = position == 1
            tvMyWorks.postInvalidate()
        }
    }
}
