/*
 * When a recommend item leaves view, removes its entry from the observer's showingItems and
 * reports its show time.
 */
package app.recommend

import android.view.View
import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.ui.recommend.RecommendFragment
import timber.log.Timber

class RecommendItemHideHandler(
    private val fragment: RecommendFragment,
) : Function3<RecommendGameInfo, View, Int, Unit> {

    override fun invoke(
        info: RecommendGameInfo,
        view: View,
        position: Int,
    ) {
        val observer = fragment.analyticsObserver

        // With no observer or an empty table, the lookup is skipped.
        if (observer != null) {
            info.originPosition
            val table = observer.showingItems

            if (table.isNotEmpty()) {
                // Entries are keyed by id and package name joined with an underscore. Because the
                // entry is removed, a second hide of the same item finds nothing and reports
                // nothing.
                val itemKey = "${info.id}_${info.packageName}"

                Timber.e(
                    "onRecommendListItemHide ${info.displayName} $itemKey",
                )

                val params = table.remove(itemKey)

                if (params != null) {
                    Timber.e(
                        "onRecommendListItemHide ${info.displayName} send feed",
                    )

                    observer.reportItemShowTime(params)
                }
            }
        }
    }
}
