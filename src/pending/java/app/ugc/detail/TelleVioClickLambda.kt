/*
 * On click, logs an author-click event with the ugc and parent ids, then opens TelleVio through
 * CommunityNav for the author's userUuid with request code 16.
 */
package app.ugc.detail

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.ui.detail.ugc.UgcDetailFragment

internal class TelleVioClickLambda(private val fragment: UgcDetailFragment) : (View) -> Unit {
    override fun invoke(p1: View) {
        // Without detail data nothing is logged or opened.
        val info = fragment.getViewModel().detailData.value ?: return
        EventTracker.trackWithPairs(
            EventCatalog.UGC_AUTHOR_CLICK,
            Pair("ugcid", fragment.getUgcId()),
            Pair("parentid", fragment.getParentId())
        )
        // The event is still logged when userUuid is null; only the navigation is skipped.
        val userUuid = info.userUuid ?: return
        CommunityNav.openTelleVio(
            fragment = fragment,
            from = "ugc_game_detail",
            userUuid = userUuid,
            sort = 1,
            requestCode = 16
        )
    }
}
