package com.meta.box.ui.mygame

import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * Left button of the delete dialog: only reports the cancel with the current tab.
 */
class TabClickReportAction(private val fragment: MyGameFragment) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(EventCatalog.EVENT_DELETE_GAME_CANCEL, "tab_position" to fragment.selectedTabPosition)
    }
}
