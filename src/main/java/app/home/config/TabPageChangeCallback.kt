/*
 * Reacts to pager movement for HomeConfigTabFragment. Each settled page records the selected tab,
 * rethemes the header and logs a tab switch, while scrolling fades label colors between the
 * current and next tab. It reads and clears the fragment's needsResume and reportPending flags and
 * indexes the view model's tabs by page position.
 */
package app.home.config

import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import app.analytics.EventCatalog
import app.analytics.EventTracker
import timber.log.Timber

class TabPageChangeCallback(val homeFragment: HomeConfigTabFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // After the view was recreated, the child fragment tagged "f" plus the position is raised
        // to RESUMED once. The change is committed immediately, even after state was saved.
        if (homeFragment.needsResume) {
            homeFragment.needsResume = false
            val future = homeFragment.childFragmentManager.findFragmentByTag("f" + position)
            if (future != null) {
                homeFragment.childFragmentManager.beginTransaction().apply {
                    setMaxLifecycle(future, Lifecycle.State.RESUMED)
                    commitNowAllowingStateLoss()
                }
            }
        }
        // Indexes directly, so tabs must hold an entry for every page.
        val tabInfo = homeFragment.viewModel.tabs[position]
        homeFragment.selectedTab = tabInfo
        Timber.i("tabinfo===${homeFragment.selectedTab?.name}")
        homeFragment.applyTabTheme(position)
        EventTracker.trackWithMap(
            EventCatalog.TAB_SWITCH, mapOf(
                "tab_id" to tabInfo.id,
                "tab_name" to tabInfo.name,
            ))
        if (homeFragment.reportPending) {
            EventTracker.trackWithMap(
                EventCatalog.TAB_SWITCH_REPORT, mapOf(
                    "tab_id" to tabInfo.id,
                    "tab_name" to tabInfo.name,
                ))
        }
        // Cleared on every selection, so each time the flag is set the report event fires at most
        // once.
        homeFragment.reportPending = false
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        // 实现滑动时的文字颜色渐变
        Timber.d("position:$position>>>positionOffset:$positionOffset>>positionOffsetPixels:$positionOffsetPixels")
        // getOrNull because the last page has no next tab, and its nextTabInfo is null.
        val tabInfo = homeFragment.viewModel.tabs.getOrNull(position)
        val nextTabInfo = homeFragment.viewModel.tabs.getOrNull(position + 1)
        if (null != tabInfo) {
            homeFragment.updateTabTextColors(position, positionOffset, tabInfo, nextTabInfo)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }
}
