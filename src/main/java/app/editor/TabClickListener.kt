/*
 * Handles a tap on one bottom tab. It logs TAB_CLICK only when nothing is selected yet or the
 * tapped tab differs from the fragment's current selection, then always selects the tab. A repeat
 * tap therefore reselects the tab without logging.
 */
package app.editor

import android.view.View
import com.google.android.material.tabs.TabLayout
import com.meta.box.ui.main.MainFragment
import app.analytics.EventCatalog
import app.analytics.EventTracker
import logging.Logger2

class TabClickListener(
    private val item: MainBottomNavigationItem,
    private val fragment: MainFragment,
    private val tab: TabLayout.Tab
) : View.OnClickListener {
    override fun onClick(view: View) {
        val id = item.itemId
        val lastId = fragment.selectedItemId
        Logger2.d("TAB-CONTROL onTabClick item:$id last:$lastId")
        if (lastId == null || id != lastId) {
            EventTracker.trackWithPairs(EventCatalog.TAB_CLICK, "tabId" to id)
        }
        fragment.binding.tabLayout.selectTab(tab, true)
    }
}
