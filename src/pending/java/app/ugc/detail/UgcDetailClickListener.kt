/*
 * Builds a click handler that logs a share-click event with the ugc and parent ids. It then calls
 * showGameDetailShare with the ugc id as a Long and the current detail info.
 */
package app.ugc.detail

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.ugc.UgcDetailFragment

internal fun UgcDetailFragment.UgcDetailClickListener():(View)->Unit{
    return fun(_:View){
        EventTracker.trackWithPairs(EventCatalog.ugcDetailShareClick, Pair("gameid", getUgcId()), Pair("parentid", getParentId()))
        GameDetailNavigator.showGameDetailShare(this, getUgcId().toLong(), "ugcDetail", viewModel.detailInfoLiveData.value)
    }
}
