package app.home.config

import com.google.android.material.tabs.TabLayout

class TabSelectListener(val homeFragment: HomeConfigTabFragment) : TabLayout.d_2 {
    override fun a(tab: TabLayout.g_2) {
        homeFragment.updateTabStyle(tab, true)
    }

    /**
     * Bolds the label of the tab passed to a, unbolds the one passed to c; d does nothing.
     */
    override fun c(tab: TabLayout.g_2?) {
        homeFragment.updateTabStyle(tab, false)
    }

    override fun d(tab: TabLayout.g_2?) {
    }
}
