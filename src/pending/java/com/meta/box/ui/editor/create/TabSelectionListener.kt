/*
 * Handles tab changes for EditorCreateV2Fragment: a selection logs an event for tab 0, clears
 * refreshing, posts false with the index and restyles the tab.
 */
package com.meta.box.ui.editor.create

import com.google.android.material.tabs.TabLayout
import app.analytics.EventCatalog
import app.analytics.EventTracker

internal class TabSelectionListener(private val fragment: EditorCreateV2Fragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val index = tab.position
        if(index == 0) { EventTracker.trackEvent(EventCatalog.TEMPLATE_TAB_SELECTED) }

        // Clearing refreshing here stops the fragment's onResume from posting its own update.
        fragment.viewModel.refreshing = false
        fragment.viewModel.refreshState.value = Pair(false, index)

        fragment.updateTabTextStyle(tab, true)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        fragment.updateTabTextStyle(tab, false)
    }

    override fun onTabReselected(tab: TabLayout.Tab) = Unit
}
