package com.meta.box.ui.mygame

import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * Right button of the delete dialog: the current tab deletes its selected games (clearSelection), and
 * the confirm is reported with that tab.
 */
class TabShowReportAction(private val fragment: MyGameFragment) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(EventCatalog.EVENT_DELETE_GAME_CONFIRM, "tab_position" to fragment.selectedTabPosition)
        fragment.getCurrentTabFragment()?.clearSelection()
    }
}
