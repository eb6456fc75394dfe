package app.home.config

import com.google.android.material.tabs.TabLayout

class TabSelectListener(val homeFragment: HomeConfigTabFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        homeFragment.updateTabStyle(tab, true)
    }

    /**
     * Bolds the label of the selected tab, unbolds the unselected one; reselecting does nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        homeFragment.updateTabStyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
