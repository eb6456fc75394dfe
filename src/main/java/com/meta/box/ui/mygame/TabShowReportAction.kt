package com.meta.box.ui.mygame

import androidx.lifecycle.viewModelScope
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.mygame.deleteGames
import kotlinx.coroutines.launch

/**
 * Right button of the delete dialog: deletes the selected games of the shared list and reports the
 * confirm with the current tab.
 */
class TabShowReportAction(private val fragment: MyGameFragment) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithPairs(EventCatalog.EVENT_DELETE_GAME_CONFIRM, "tab_position" to fragment.selectedTabPosition)
        val viewModel = fragment.tabViewModel
        viewModel.viewModelScope.launch { viewModel.deleteGames() }
    }
}
