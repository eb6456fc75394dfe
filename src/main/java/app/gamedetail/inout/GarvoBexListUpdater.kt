/*
 * Applies a loaded garvoBex item list to a game. It stores the list on the given entity and on the
 * matching adapter row, then redraws that row. It also logs a list-updated event with the game id
 * and the user's member type.
 */
package app.gamedetail.inout

import app.analytics.EventCatalog
import app.analytics.EventTracker
import com.meta.box.data.model.garvobex.GarvoBexInfoItem
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.ui.detail.inout.GameDetailInOutFragment
import logging.Logger2

class GarvoBexListUpdater(private val fragment: GameDetailInOutFragment) : (Pair<MetaAppInfoEntity, List<GarvoBexInfoItem>?>) -> Unit {
    override fun invoke(it: Pair<MetaAppInfoEntity, List<GarvoBexInfoItem>?>) {
        // A null or empty list returns early, leaving the entity untouched and logging no event;
        // the !! below relies on this check.
        if (it.second.isNullOrEmpty()) return
        val entity = it.first
        val garvoBexInfoItemList = it.second!!
        entity.garvoBexInfoItemList = garvoBexInfoItemList
        val adapter = fragment.adapter
        val gameId = entity.id
        Logger2.log("updateGarvoBexListInfo $gameId")
        // A game missing from the adapter gives -1 and no row is redrawn, but the event below
        // still fires.
        adapter.data.indexOfFirst { gameId == it.id }.takeIf { it >= 0 }?.let { position ->
            adapter.data[position].apply {
                this.garvoBexInfoItemList = garvoBexInfoItemList
            }
            adapter.notifyItemChanged(position)
        }
        EventTracker.trackWithMap(EventCatalog.EVENT_BT_GAME_LIST_UPDATED, mapOf("zbgameid" to entity.id,"membercenter_type" to fragment.metaKvStore.userZalsaRexKV.getMemberType()))
    }
}
