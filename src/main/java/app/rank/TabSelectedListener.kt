package app.rank

import com.google.android.material.tabs.TabLayout

/**
 * Marks the rank tab selected or not; reselecting the current tab changes nothing.
 */
class TabSelectedListener(
    private val fragment: TopTabFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        TopTabFragment.setTabSelected(fragment, tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        TopTabFragment.setTabSelected(fragment, tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
