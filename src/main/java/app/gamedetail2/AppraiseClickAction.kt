/*
 * Handles a click on the appraise button. Only when the view model has appraising enabled and the
 * current game reports hasAppraise does it show the appraise page, select a tab and log a click
 * event carrying the game id.
 */
package app.gamedetail2

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.origin.GameDetailFragment

class AppraiseClickAction(
    private val detailFragment: GameDetailFragment
): Function1<View, Unit> {

    override fun invoke(p1: View) {
        if(detailFragment.viewModel.isAppraiseEnabled && detailFragment.currentGameInfo().hasAppraise()) {
            detailFragment.appraiseViewModel.updateAppraisePageVisible(true)
            detailFragment.selectTab()

            EventTracker.trackWithPairs(
                EventCatalog.APPRAISE_CLICK,
                *arrayOf("from" to "评分按钮", "gameid" to detailFragment.currentGameInfo().id)
            )
        }
    }
}
