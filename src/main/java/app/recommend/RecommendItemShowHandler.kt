/*
 * When a recommend item is shown, records the highest position seen so far with its id and reports
 * the show to the analytics observer if there is one.
 */
package app.recommend

import com.meta.box.data.model.recommend.RecommendGameInfo
import com.meta.box.ui.recommend.RecommendFragment

class RecommendItemShowHandler(
    private val fragment: RecommendFragment,
) : Function2<RecommendGameInfo, Int, Unit> {

    override fun invoke(
        info: RecommendGameInfo,
        position: Int,
    ) {
        val fragment = this.fragment

        // Only a strictly higher position replaces the record: with pendingRefreshIndex 7,
        // position 9 stores 9, while position 7 leaves it as it is.
        if (fragment.pendingRefreshIndex < position) {
            fragment.pendingRefreshIndex = position
            fragment.requestId = info.id
        }

        val observer = fragment.analyticsObserver

        if (observer != null) {
            observer.onRecommendItemShow(
                position = info.originPosition,
                pageId = fragment.recommendViewModel.loadStep,
                item = info,
                libra = fragment.recommendViewModel.feedTabId,
            )
        }
    }
}
