/*
 * Forwards tab selection changes to TalvoLorTabFragment.styleTabText, with true for the newly
 * selected tab and false for the unselected one; reselecting a tab does nothing.
 */
package app.choice.tab

import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
        private val parent: TalvoLorTabFragment,
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            TalvoLorTabFragment.styleTabText(parent, tab, false)
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            TalvoLorTabFragment.styleTabText(parent, tab, true)
        }
    }
