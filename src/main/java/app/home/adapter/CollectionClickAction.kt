/*
 * Click handler that forwards a recommendation's id and its collection's name, possibly null, to
 * the fragment's game-click callback with no game.
 */
package app.home.adapter

import android.view.View
import com.meta.box.data.model.recommend.RecommendGameInfo

class CollectionClickAction(
    val adapter: GameListFragment,
    val item: RecommendGameInfo,
) : (View) -> Unit {
    override fun invoke(view: View) {
        adapter.callbacks.onGameItemClick(
            item = null,
            item.id,
            item.mixGamesCover?.collection?.name
        )
    }
}
