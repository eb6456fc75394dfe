/*
 * Records an item as shown with the fragment's show helper, tagged with a resource descriptor for
 * category 7010. The descriptor also holds the game id, position and package name. Nothing is
 * recorded while the helper is null.
 */
package ui.search.ugc

import com.meta.box.data.model.game.ugc.SearchRelativeUgcGameResult.RelativeUgcGame
import com.meta.box.function.analytics.resid.ResIdBean

class UgcFeedItemShowTracker(
    private val fragment: UgcSearchResultFragment
) : Function2<RelativeUgcGame, Int, Unit> {
    override fun invoke(item: RelativeUgcGame, position: Int) {
        fragment.showHelper?.recordShow(item.id, item.packageName.orEmpty(),
            ResIdBean().setCategoryID(7010)
                .setGameId(item.id.toString())
                .setParam1(position + 1)
                .setTsType(ResIdBean.TS_TYPE_UCG)
                .addExtra("packagename", item.packageName.orEmpty())
        )
    }
}
