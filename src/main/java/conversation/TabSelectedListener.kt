package conversation

import com.google.android.material.tabs.TabLayout

/**
 * Styles the message and friend tab titles: the selected one enlarged and bold, the others plain.
 */
class TabSelectedListener(private val fragment: FriendMessageTabFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        FriendMessageTabFragment.updateTabStyle(fragment, tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        FriendMessageTabFragment.updateTabStyle(fragment, tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
