/*
 * Fills the Epoxy controller with one card model per recent-play entry and wires each card's
 * click, show and hide callbacks to its list position. After the cards it appends a load-more
 * footer.
 */
package app.ugc.recent

import com.airbnb.mvrx.Async
import app.ui.epoxy.loadMoreFooter
import com.meta.box.data.model.game.ugc.UgcRecentPlayInfo
import com.meta.box.ui.core.views.MetaEpoxyController
import com.meta.box.ui.editor.recentplay.UgcRecentPlayFragment

internal class ModelBuilder(
    private val fragment: UgcRecentPlayFragment
) : Function3<MetaEpoxyController, List<UgcRecentPlayInfo>, Async<*>, Unit> {

    override fun invoke(
        list: MetaEpoxyController,
        info: List<UgcRecentPlayInfo>,
        action: Async<*>
    ) {
        val controller = list
        val entryInfos = info
        val loadState = action
        var index = 0
        for (element in entryInfos) {
            // Even positions go in the left column and odd ones in the right, so positions 0 and 1
            // share a row.
            val position = index++
            controller.add(
                UgcRecentPlayItem(
                    item = element,
                    left = position % 2 == 0,
                    onClick = ItemClickHandler(fragment, position),
                    onBind = ItemShowHandler(fragment, position),
                    onUnBind = ItemHideHandler(fragment)
                ).id(element.gameId)
            )
        }

        // An empty list gets no footer, so it never triggers load-more. spanSize 2 makes the
        // footer cover both columns.
        if (entryInfos.isNotEmpty()) {
            controller.loadMoreFooter(loadState, spanSize = 2, onLoadMore = LoadMoreAction(fragment))
        }
    }
}
