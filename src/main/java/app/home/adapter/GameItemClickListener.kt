/*
 * Item-click listener for a collection's game list: it finds the clicked game, forwards it with
 * the recommendation's id and collection name to the fragment, then sends a click event.
 */
package app.home.adapter

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.meta.box.data.model.MixGamesCover
import com.meta.box.data.model.recommend.RecommendGameInfo

class GameItemClickListener(
    val games:List<MixGamesCover.Game>,
    val adapter: GameListFragment,
    val item: RecommendGameInfo,
    val collectionId: Long
) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Looks up the position in the list passed at construction, not in the clicked adapter; an
        // out-of-range position does nothing.
        games.getOrNull(position)?.let { gameInfo ->
            this.adapter.callbacks.onGameItemClick(
                gameInfo,
                item.id,
                item.mixGamesCover?.collection?.name
            )
            EventTracker.trackWithPairs(
                EventCatalog.collectionGameClick,
                "gameid" to gameInfo.gameId,
                "collection_id" to collectionId
            )
        }
    }
}
