/*
 * Asks the fragment's show helper to remove and report an item by id and package name. It does
 * nothing while the helper is null.
 */
package ui.search.ugc

import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult.RelativeUgcGame

class UgcFeedItemReportTracker(
    private val fragment: UgcSearchResultFragment
) : Function2<RelativeUgcGame, Int, Unit> {
    override fun invoke(item: RelativeUgcGame, position: Int) {
        fragment.showHelper?.removeAndReport(item.id, item.packageName.orEmpty())
    }
}
