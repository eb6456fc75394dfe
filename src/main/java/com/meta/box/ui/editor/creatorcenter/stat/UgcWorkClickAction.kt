/*
 * Handles a tap on a creator work. It opens that work's UGC detail page from the statistics
 * fragment, passing a ResIdBean built from 7911. It then logs the work click event, keyed by the
 * work's id.
 */
package com.meta.box.ui.editor.creatorcenter.stat

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.editor.UgcCreatorWork
import com.meta.box.function.analytics.resid.ResIdBean
import app.navigation.GameDetailNavigator

class UgcWorkClickAction(private val fragment: CreationStatisticsFragment) : (UgcCreatorWork) -> Unit {
    override fun invoke(work: UgcCreatorWork) {
        GameDetailNavigator.navigateToUgcDetail(
            fragment = fragment,
            gameId = work.id,
            resIdBean = ResIdBean.getInstance(7911),
        )
        EventTracker.trackWithPairs(
            EventCatalog.CREATION_STAT_WORK_CLICK,
            "gameid" to work.id,
        )
    }
}
